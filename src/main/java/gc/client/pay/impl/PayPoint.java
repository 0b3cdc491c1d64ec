/*
 * Immutable pay point; PayTest reads number and money after a strategy rebuilds the points.
 */
package gc.client.pay.impl;

/** 计费点：编号、金额、是否二次计费、是否可清除 */
public class PayPoint {
	public final int number;
	public final int money;
	public final boolean twice;
	public final boolean clear;

	public PayPoint(int number, int money, boolean twice, boolean clear) {
		this.number = number;
		this.money = money;
		this.twice = twice;
		this.clear = clear;
	}
}
