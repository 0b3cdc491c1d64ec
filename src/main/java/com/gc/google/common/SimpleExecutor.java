/*
 * Runs SimpleTask work on one lazily created, shared cached thread pool. It delivers onFinish
 * through a Handler on the main looper, so UI code in onFinish runs on the main thread after
 * doInBackground returns.
 */
package com.gc.google.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 执行 SimpleTask：doInBackground 在后台线程，完成后 onFinish 回到主线程
 */
public class SimpleExecutor {
	private static SimpleExecutor instance;
	private final ExecutorService threads = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Synchronized so that two threads asking at the same time get one instance.
	 */
	public static synchronized SimpleExecutor getInstance() {
		if (instance == null) {
			instance = new SimpleExecutor();
		}
		return instance;
	}

	public void execute(final SimpleTask task) {
		threads.execute(new Runnable() {
			@Override
			public void run() {
				task.doInBackground();
				// The post happens only after doInBackground returns; if it throws, onFinish never
				// runs.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// canceled is always false from this executor.
						task.onFinish(false);
					}
				});
			}
		});
	}
}
