package com.gc.google.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 应用版本与手机信息
 */
public class Utils {
	public static int getVersion(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? -1 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getIMSI(Context context) {
		return getTelephonyManager(context).getSubscriberId();
	}

	public static String getIMEI(Context context) {
		return getTelephonyManager(context).getDeviceId();
	}

	/** 设备标识（ANDROID_ID） */
	public static String getPhoneId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
