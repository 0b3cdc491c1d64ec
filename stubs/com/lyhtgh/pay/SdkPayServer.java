package com.lyhtgh.pay;

import android.app.Activity;
import android.os.Handler;
import android.net.Uri;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Stand-in for the 乐途 billing SDK (SDK 6). It charges nothing: every pay answers unpaid
 * (result_status 1) unless a test's own call sets {@link #paid}.
 */
public class SdkPayServer {
	public static boolean paid;
	private static SdkPayServer instance;

	public static SdkPayServer getInstance() {
		if (instance == null) {
			instance = new SdkPayServer();
		}
		return instance;
	}

	public int initSdkPayServer() {
		System.out.println("SdkPayServer: initSdkPayServer");
		return 0;
	}

	public void unInitSdkPayServer() {
		System.out.println("SdkPayServer: unInitSdkPayServer");
	}

	/** MD5 of the pairs as k=v joined by &, followed by the merchant's password. */
	public String getSignature(String passwd, String... keysAndValues) {
		StringBuilder source = new StringBuilder();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			source.append(keysAndValues[i]).append('=').append(keysAndValues[i + 1]).append('&');
		}
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest((source + passwd).getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Answers message 1000 with "result_status=...&orderId=...&price=..." made from the request. */
	public int startSdkServerPay(Activity activity, Handler handler, String requestData) {
		Uri request = Uri.parse("http://pay/?" + requestData);
		String result = "result_status=" + (paid ? 0 : 1) + "&orderId=" + request.getQueryParameter("orderId")
				+ "&price=" + request.getQueryParameter("price");
		handler.obtainMessage(1000, result).sendToTarget();
		return 0;
	}
}
