/*
 * Static helpers for version and device data. Version code and name come through ApiClient, the
 * model from Build.MODEL, the subscriber and device ids from ApiClient's TelephonyManager, and the
 * device identifier from Settings.Secure.
 */
package com.gc.google.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.gc.gmonline.network.ApiClient;

/**
 * 应用版本与手机信息
 */
public class Utils {
	public static int getVersion(Context context) {
		return ApiClient.getVersionCode(context);
	}

	public static String getVersionName(Context context) {
		return ApiClient.getVersionName(context);
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getIMSI(Context context) {
		return ApiClient.getTelephonyManager(context).getSubscriberId();
	}

	/**
	 * The tests give the shadow telephony manager Device.IMEI, which is what this returns there.
	 */
	public static String getIMEI(Context context) {
		return ApiClient.getTelephonyManager(context).getDeviceId();
	}

	/** 设备标识（ANDROID_ID） */
	public static String getPhoneId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
