/*
 * Performs one HTTP exchange as a SimpleTask: doInBackground builds the URL from GMUtil.getUrl,
 * "/GcMore/" and the module, runs execute, and passes the body or a failure to the stored callback
 * with the request ID. execute sets headers and timeouts, writes the UTF-8 body for POST, unwraps
 * gzip responses and returns the text.
 */
package com.gc.google.common;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * 总的请求类，用于请求服务器的数据
 * 
 */
public class Request extends SimpleTask {
	public static final String POST = "POST";
	public static final String GET = "GET";
	private AnsynHttp.ObserverCallBack callBack;
	private String module;
	private String reqBody;
	private int what;
	public static final int connectTimeout = 10 * 1000;

	public Request(String module, String reqBody,
			AnsynHttp.ObserverCallBack observerCallBack, int ID) {
		this.module = module;
		this.reqBody = reqBody;
		this.callBack = observerCallBack;
		what = ID;
	}

	@Override
	public void onFinish(boolean canceled) {
	}

	@Override
	public void doInBackground() {
		try {
			String baseUrl = GMUtil.getUrl();
			Log.d("request==>reqBody:", reqBody);
			String data = execute(baseUrl + "/GcMore/" + module, reqBody, true);
			// success runs inside the try, so an exception thrown by the callback itself is caught
			// below and also triggers error().
			if (callBack != null) {
				callBack.success(data, what);
			}
			Log.d("request==>data:", data);
		} catch (Exception e) {
			e.printStackTrace();
			if (callBack != null) {
				callBack.error();
			}
		}
	}

	/**
	 * Writes the body only when isPost is true and it is non-empty; errors, including a non-2xx
	 * status at getInputStream, propagate to the caller.
	 */
	public static String execute(String URLs, String reqBody, boolean isPost)
			throws Exception {
		URL url = new URL(URLs);
		HttpURLConnection connect = (HttpURLConnection) url.openConnection();
		connect.setRequestProperty("Content-type", "text/html; charset=utf-8");
		if (isPost) {
			if ((reqBody != null) && (reqBody.length() > 0)) {
				// 以 UTF-8 字节数作为请求体长度
				String reqLength = Integer.toString(reqBody.getBytes("utf-8").length);
				connect.setRequestProperty("Content-Length", reqLength);
			}
		}

		connect.setConnectTimeout(connectTimeout);
		connect.setReadTimeout(30 * 1000);

		if (isPost) {
			connect.setRequestMethod(Request.POST);
		} else {
			connect.setRequestMethod(Request.GET);
		}
		connect.setDoOutput(true);

		try {
			connect.connect();
		} catch (ConnectException e) {
			throw e;
		}

		if (isPost) {
			if ((reqBody != null) && (reqBody.length() > 0)) {
				OutputStream ops = connect.getOutputStream();
				OutputStreamWriter opsWriter = new OutputStreamWriter(ops,
						"utf-8");
				opsWriter.write(reqBody);
				opsWriter.flush();
				opsWriter.close();
			}

		}
		InputStream ips = connect.getInputStream();
		if ((connect.getContentEncoding() != null)
				&& (connect.getContentEncoding().toLowerCase().indexOf("gzip") > -1)) {
			ips = new GZIPInputStream(ips);
		}
		String respBody = "";
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					ips));
			String line;
			// readLine drops line terminators, so lines are concatenated directly; decoding uses
			// the platform default charset.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			respBody = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		connect.disconnect();
		return respBody;
	}
}
