package com.gcsdk.gcsdk.core;

/** Stand-in for one pay point of the pay strategy service. */
public class Point {
	private final int pointNum;
	private final int pointMoney;
	private final boolean twice;
	private final boolean clear;

	Point(int pointNum, int pointMoney, boolean twice, boolean clear) {
		this.pointNum = pointNum;
		this.pointMoney = pointMoney;
		this.twice = twice;
		this.clear = clear;
	}

	public int getPointNum() {
		return pointNum;
	}

	public int getPointMoney() {
		return pointMoney;
	}

	public boolean isTwice() {
		return twice;
	}

	public boolean isClear() {
		return clear;
	}
}
