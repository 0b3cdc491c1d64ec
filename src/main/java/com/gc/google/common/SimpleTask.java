/*
 * Contract for SimpleExecutor: background work first, then a finish callback on the main thread.
 */
package com.gc.google.common;

/**
 * 后台任务：doInBackground 在后台线程执行，之后在主线程回调 onFinish
 */
public abstract class SimpleTask {
	public abstract void doInBackground();

	public abstract void onFinish(boolean canceled);
}
