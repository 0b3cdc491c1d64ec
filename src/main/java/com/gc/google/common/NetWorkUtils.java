/*
 * Reports the type name of the active network from ConnectivityManager.
 */
package com.gc.google.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtils {
	/** 当前网络的类型名，如 WIFI、MOBILE；无网络时为空串 */
	public static String getNetworkTypeName(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the result is the empty string, not null, so callers need no null
		// check.
		return info == null ? "" : info.getTypeName();
	}
}
