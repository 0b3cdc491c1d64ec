/*
 * Starts asynchronous POST requests: each call wraps its arguments in a Request task and hands it
 * to the shared SimpleExecutor, which reports back through ObserverCallBack.
 */
package com.gc.google.common;

public class AnsynHttp {
	public interface ObserverCallBack {
		public void success(String data, int what);

		public void error();
	}

	/**
	 * activity根据module和requestBody发起请求，并将结果返回给activity请求的ObserverCallBack
	 * */
	public static void requestByPost(String module, String requestBody,
			ObserverCallBack observerCallBack, int ID) {
		SimpleExecutor.getInstance().execute(
				new Request(module, requestBody, observerCallBack, ID));
	}

	/**
	 * 不支持GET请求，调用后不做任何事
	 * */
	public static void requestByGet(String module, String requestBody,
			ObserverCallBack observerCallBack, int ID) {
	}
}
