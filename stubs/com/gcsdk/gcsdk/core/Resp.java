package com.gcsdk.gcsdk.core;

import android.util.SparseArray;

/** Stand-in for the pay strategy service's answer: the pay SDK to use, the strategy and its points by key. */
public class Resp {
	private final int sdkId;
	private final int strategyId;
	private final SparseArray<Point> points;

	Resp(int sdkId, int strategyId, SparseArray<Point> points) {
		this.sdkId = sdkId;
		this.strategyId = strategyId;
		this.points = points;
	}

	public int getSdkId() {
		return sdkId;
	}

	public int getStrategyId() {
		return strategyId;
	}

	public SparseArray<Point> getPoints() {
		return points;
	}

	@Override
	public String toString() {
		return "Resp{sdkId=" + sdkId + ", strategyId=" + strategyId + ", points=" + points.size() + "}";
	}
}
