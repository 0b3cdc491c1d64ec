package com.snowfish.android.ahelper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/** Stand-in for the 易接 sign-in service: the signed-in user's id, given on the first call and kept in the app's preferences. */
public class APaymentUnity {
	public static long getUserId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("apayment", Context.MODE_PRIVATE);
		long id = prefs.getLong("userId", 0);
		if (id == 0) {
			id = 1 + new Random().nextInt(Integer.MAX_VALUE);
			prefs.edit().putLong("userId", id).commit();
		}
		return id;
	}
}
