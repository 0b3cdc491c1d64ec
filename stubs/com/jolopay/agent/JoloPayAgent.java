package com.jolopay.agent;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Stand-in for the 友乐通 billing SDK (SDK 5). It charges nothing: every pay answers unpaid
 * (result_code 1) unless a test's own call sets {@link #paid}.
 */
public class JoloPayAgent {
	public static boolean paid;

	public static void onCreate(Activity activity, int tag) {
		System.out.println("JoloPayAgent: onCreate");
	}

	public static void operatorPay(Activity activity, String orderId, String payPointNum, String content, int price,
			String notifyUrl, String userId, String extra, Handler handler) {
		Bundle b = new Bundle();
		b.putString("app_order_id", orderId);
		b.putString("pay_amount", String.valueOf(price));
		b.putString("result_code", paid ? "0" : "1");
		b.putString("result_msg", paid ? "paid " + payPointNum : "unpaid " + payPointNum);
		handler.obtainMessage(0, b).sendToTarget();
	}

	public static void onResume() {
		System.out.println("JoloPayAgent: onResume");
	}

	public static void onDestroy() {
		System.out.println("JoloPayAgent: onDestroy");
	}
}
