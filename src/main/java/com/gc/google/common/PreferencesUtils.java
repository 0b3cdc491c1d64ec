/*
 * Writes one string to the default SharedPreferences and returns commit's result, blocking until
 * it is stored.
 */
package com.gc.google.common;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 应用的 SharedPreferences 读写
 */
public class PreferencesUtils {
	public static boolean putString(Context context, String key, String value) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}
}
