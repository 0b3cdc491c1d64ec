/*
 * Contract each pay SDK wrapper implements: init with the activity, pay a point, map a result code
 * to success, and forward lifecycle calls.
 */
package gc.client.pay.impl;

import android.app.Activity;
import android.content.Context;

/** 计费SDK接口：paysdk 按类名创建所选SDK（letuSDK、youletong、snowfish）并经由它计费 */
public interface IGcPay {
	boolean init(Activity instance);

	void pay(Context context, String pointnum, String pointname, String price, String msg, String desc);

	boolean payresult(int rcode);

	void ondestroy();

	void onresume();

	void onpause();
}
