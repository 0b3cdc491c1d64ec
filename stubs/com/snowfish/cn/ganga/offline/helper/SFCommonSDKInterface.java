package com.snowfish.cn.ganga.offline.helper;

import android.app.Activity;

/**
 * Stand-in for the 易接 SDK (SDK 3). It charges nothing: every pay fails unless a test's own call
 * sets {@link #paid}; exit is always confirmed.
 */
public class SFCommonSDKInterface {
	public static boolean paid;

	public static void onInit(Activity activity) {
		System.out.println("SFCommonSDKInterface: onInit");
	}

	public static void pay(Activity activity, String payCode, SFIPayResultListener listener) {
		if (paid) {
			listener.onSuccess(payCode);
		} else {
			listener.onFailed(payCode);
		}
	}

	public static void onExit(Activity activity, SFGameExitListener listener) {
		listener.onGameExit(true);
	}
}
