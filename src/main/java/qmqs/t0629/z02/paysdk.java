/*
 * Connects the game to a billing SDK. One shared instance holds default pay points. It asks GCSdk
 * which billing SDK and point strategy to use, then loads the matching IGcPay implementation by
 * class name. initPaySdk must run first. Its querySdk callback overwrites points, builds the
 * tactics string, reports the SDK number and tactics to crossfire.instance, and sets gcpay.
 * Lifecycle calls and pay forward to gcpay once it exists, and pay falls back to PayFail when it
 * does not.
 */
package qmqs.t0629.z02;

import android.os.Message;
import android.util.SparseArray;
import android.widget.Toast;

import com.gcsdk.gcsdk.core.GCSdk;
import com.gcsdk.gcsdk.core.GCSdkCallBack;
import com.gcsdk.gcsdk.core.Point;
import com.gcsdk.gcsdk.core.Resp;

import gc.client.pay.impl.IGcPay;
import gc.client.pay.impl.PayPoint;

public class paysdk {

	public static final String POINTS_OPTIONS_PROPERTY_SEPARATOR = ";";
	private static paysdk instance = null;

	private int pointNum = 10;
	/**
	 * Keyed by pay point index; pointNum is only the initial capacity, and the callback may put
	 * keys up to 10.
	 */
	public SparseArray<PayPoint> allPoint = new SparseArray<PayPoint>(pointNum);
	public int rechargenum = 1;
	public int money = 0;
	public boolean issecond = true;
	public boolean isClearly = true;
	/**
	 * Starts at 6; the callback replaces it with any positive sdkId, and forces it back to 6 when
	 * the result is not 3, 5 or 6.
	 */
	public int sdknum = 6;
	public String orderString = "";

	public String merchantId = "YOUR_MERCHANT_ID";
	public String payAppId = "YOUR_PAY_APP_ID";
	public String smsCenter = "8613800571500";
	public String payPrice = "0";
	public String merchantPasswd = "YOUR_MERCHANT_PASSWORD";
	public String appVer = "20150702";// 版本号
	public String appName = "CS全民枪神";// 游戏应用名称
	public String channelId = GameChannel.getChannelName();// 渠道名称
	public String channelName = "SDK";
	public String payType = "1";
	public String gameType = "0";
	private String SDKname = "";
	public int GameId = 1016;
	public String GameAppKey = "YOUR_GAME_APP_KEY";
	private IGcPay gcpay = null;
	/**
	 * Each callback appends one num?sdkId?twice?clear; entry per strategy point, and nothing
	 * resets it, so a second initPaySdk keeps adding to the same string.
	 */
	private String pointsInfo = "";
	private String Clear = "";
	private String payTactics = "";

	/** 解析计费策略：每个计费点依次为 键;点编号;是否二次计费;是否清除; */
	private String parsePayTactics(SparseArray<Point> points) {

		StringBuffer sb = new StringBuffer("");
		// Entries come out in ascending key order; for example key 2 with point number 3, not
		// twice and clearable gives 2;3;0;1;.
		for (int i = 0; i < points.size(); i++) {
			int key = points.keyAt(i);
			// get the object by the key.
			Point point = points.get(key);
			sb.append(key).append(POINTS_OPTIONS_PROPERTY_SEPARATOR);
			sb.append(point.getPointNum()).append(POINTS_OPTIONS_PROPERTY_SEPARATOR);
			if (point.isTwice()) {
				sb.append("1").append(POINTS_OPTIONS_PROPERTY_SEPARATOR); // isTwice
																			// 是否二次计费，
																			// 1 已是二次计费
			} else {
				sb.append("0").append(POINTS_OPTIONS_PROPERTY_SEPARATOR); // 0未是二次计费
			}
			if (point.isClear()) {
				sb.append("1").append(POINTS_OPTIONS_PROPERTY_SEPARATOR); // isClear
			} else {
				sb.append("0").append(POINTS_OPTIONS_PROPERTY_SEPARATOR); // not isClear
			}
		}
		return sb.toString();
	}

	/**
	 * Creates the instance lazily with no synchronization; after purgeShared the next call builds
	 * a fresh one with default field values.
	 */
	public static paysdk shared() {
		if (instance == null) {
			instance = new paysdk();
		}
		return instance;
	}

	/**
	 * Shows a toast and reports 0 through smsBack; PaySuccess does the same but reports 1.
	 */
	public void PayFail() {
		Toast.makeText(crossfire.instance, "支付失败", Toast.LENGTH_SHORT).show();
		crossfire.instance.smsBack("0");

	}

	public void PaySuccess() {
		Toast.makeText(crossfire.instance, "支付成功", Toast.LENGTH_SHORT).show();
		crossfire.instance.smsBack("1");

	}

	public String getAppName() {
		return appName;
	}

	public String getAppVer() {
		return appVer;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getGameType() {
		return gameType;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantPasswd() {
		return merchantPasswd;
	}

	public String getPayAppId() {
		return payAppId;
	}

	public String getPayPrice() {
		return payPrice;
	}

	public String getPayType() {
		return payType;
	}

	public String getSmsCenter() {
		return smsCenter;
	}

	public void initPaySdk() {
		// 默认计费点：不二次计费，可清除
		allPoint.put(1, new PayPoint(1, 1000, false, true));
		allPoint.put(2, new PayPoint(3, 1600, false, true));
		allPoint.put(3, new PayPoint(4, 1000, false, true));
		allPoint.put(4, new PayPoint(6, 1000, false, true));
		allPoint.put(5, new PayPoint(7, 1000, false, true));
		allPoint.put(6, new PayPoint(8, 1000, false, true));
		allPoint.put(7, new PayPoint(9, 1000, false, true));
		allPoint.put(8, new PayPoint(11, 1000, false, true));
		// Key 9 is present but holds null, so a lookup of 9 yields null unless the strategy
		// supplies point 9.
		allPoint.put(9, null);

		GCSdk.init(GameId, GameAppKey, channelId, crossfire.instance, true);
		GCSdk.querySdk(new GCSdkCallBack() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					Resp r = (Resp) msg.obj;
					int sdkId = r.getSdkId();
					System.out.println("sdkId获取计费SDK的编号，4为公鼎，5为友乐通，6为乐途计费" + sdkId);
					// With a strategy id of 0, the fixed tactics string in the same four-field
					// format is used, and allPoint keeps its defaults.
					if (r.getStrategyId() != 0) {
						SparseArray<Point> points = r.getPoints(); // 获取计费策略 键为计费点，值为计费点信息
						int pointSize = points.size();
						// Only keys 1 to 10 are copied into allPoint, while parsePayTactics below
						// walks every entry, so keys outside that range still appear in
						// payTactics.
						for (int i = 1; i <= 10; i++) {
							Point point = points.get(i);
							if (point != null) {
								String hasTwice = point.isTwice() ? "1" : "0";
								String isClear = point.isClear() ? "1" : "0";
								// After the loop, money holds the price of the highest-numbered
								// point that was found.
								money = point.getPointMoney();
								allPoint.put(i, new PayPoint(point.getPointNum(), point.getPointMoney(),
										point.isTwice(), point.isClear()));
								pointsInfo += String.valueOf(point.getPointNum()) + "?" + String.valueOf(sdkId) + "?" + hasTwice
										+ "?" + isClear + POINTS_OPTIONS_PROPERTY_SEPARATOR;
							}
						}
						System.out.println(pointSize);
						System.out.println(r.toString());

						payTactics = parsePayTactics(r.getPoints());

					} else {
						payTactics = "1;1;0;0;20;1;0;0;30;2;0;0;4;2;0;1;5;2;0;0;6;3;0;0;7;3;0;0;8;4;0;0;9;4;0;0;10;5;0;0;";
					}
					if (sdkId > 0) {
						sdknum = sdkId;
					}

					// For example, sdkId 4 sets sdknum to 4, which matches no branch, so sdknum
					// becomes 6 and letuSDK is used; sdkId 0 leaves the earlier sdknum in place.
					if (sdknum == 6) {
						SDKname = "letuSDK";
					} else if (sdknum == 5) {
						SDKname = "youletong";
					} else if (sdknum == 3) {
						SDKname = "snowfish";
					} else {
						sdknum = 6;
						SDKname = "letuSDK";
					}
					crossfire.instance.isSDKDK(Integer.toString(sdknum));
					crossfire.instance.SDKtextBack(payTactics);
				} else {

					// A message whose what is not 1 sends the default tactics and SDK 6 without
					// changing sdknum or payTactics.
					crossfire.instance.SDKtextBack("1;1;0;0;20;1;0;0;30;2;0;0;4;2;0;1;5;2;0;0;6;3;0;0;7;3;0;0;8;4;0;0;9;4;0;0;10;5;0;0;");

					crossfire.instance.isSDKDK("6");
					SDKname = "letuSDK";
				}

				try {
					// The class name is built from SDKname, so only letuSDK, youletong or snowfish
					// are loaded. Exceptions are only printed, and gcpay keeps its earlier value.
					gcpay = (IGcPay) Class.forName("gc.client.pay.impl." + SDKname).newInstance();
					gcpay.init(crossfire.instance);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		// Prints sdknum as it stands when querySdk returns, which precedes the callback's update
		// if the callback runs later.
		System.out.println("paysdk.shared().sdknum =" + sdknum);
	}

	/**
	 * gcpay is set only inside the querySdk callback; until that callback has run, this and the
	 * other lifecycle calls do nothing and pay fails.
	 */
	public void onDestroy() {
		if (gcpay != null) {
			gcpay.ondestroy();
		}
	}

	public void onPause() {
		if (gcpay != null) {
			gcpay.onpause();
		}
	}

	public void onResume() {
		if (gcpay != null) {
			gcpay.onresume();
		}
	}

	/**
	 * price is passed on as its decimal string; without a loaded gcpay the call reports failure at
	 * once through PayFail.
	 */
	public void pay(String paytype, String orderId, int price, String orderDesc, String productName) {
		System.out.println("crossfire.instance =" + crossfire.instance + "\n paytype = " + paytype
				+ "\n orderId = " + orderId + "\n price = " + price + "\n orderDesc = " + orderDesc
				+ "\n productName = " + productName);
		if (gcpay != null) {
			gcpay.pay(crossfire.instance, paytype, orderId, String.valueOf(price), orderDesc, productName);
		} else {
			PayFail();
		}
	}

	public void purgeShared() {
		instance = null;
	}

}
