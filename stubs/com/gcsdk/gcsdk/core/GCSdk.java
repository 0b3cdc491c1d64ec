package com.gcsdk.gcsdk.core;

import android.util.SparseArray;

/**
 * Stand-in for the pay strategy service. It answers with the strategy given to the program in
 * the system property {@value #STRATEGY}: "sdkId;strategyId;key,num,money,twice,clear;..."
 * (twice and clear 1 or 0), e.g. "5;7;1,2,600,1,0;3,4,800,0,1". With none given it answers
 * "no strategy" (strategy id 0); a strategy that can't be read gets a failed reply (what 0).
 */
public class GCSdk {
	public static final String STRATEGY = "gcsdk.strategy";

	public static void init(int gameId, String appKey, String channel, android.app.Activity activity, boolean debug) {
		System.out.println("GCSdk: init game " + gameId + " channel " + channel);
	}

	/** Answers through the callback on the main thread. */
	public static void querySdk(GCSdkCallBack callBack) {
		String given = System.getProperty(STRATEGY, "");
		try {
			String[] parts = given.isEmpty() ? new String[] { "0", "0" } : given.split(";");
			SparseArray<Point> points = new SparseArray<Point>();
			for (int i = 2; i < parts.length; i++) {
				String[] p = parts[i].split(",");
				points.put(Integer.parseInt(p[0]), new Point(Integer.parseInt(p[1]), Integer.parseInt(p[2]),
						"1".equals(p[3]), "1".equals(p[4])));
			}
			Resp resp = new Resp(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), points);
			callBack.obtainMessage(1, resp).sendToTarget();
		} catch (RuntimeException unreadable) {
			callBack.obtainMessage(0).sendToTarget();
		}
	}
}
