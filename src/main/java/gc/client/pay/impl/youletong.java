/*
 * Connects JoloPayAgent to IGcPay. init registers the activity with the agent, pay starts an
 * operator payment and reads the reply in a Handler, and ondestroy and onresume pass the lifecycle
 * on to the agent. Outcomes go to the shared paysdk singleton.
 */
package gc.client.pay.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jolopay.agent.JoloPayAgent;

import qmqs.t0629.z02.paysdk;

public class youletong implements IGcPay {
	public Activity activity;
	
	
	public boolean init(Activity instance) {
		this.activity=instance;
		
		JoloPayAgent.onCreate(this.activity,1);
		System.out.println("JoloPayAgent.onCreate(my, JoloPayAgent.INIT_TAG_WAITDLG)");
		return true;
	}

	public void pay(Context context, String payPointNum, String orderId, String price,
			String orderDesc, String productName) {
		// The order id is "JOLO-" plus the current time in milliseconds. price must be a decimal
		// integer string, or parseInt throws NumberFormatException.
		JoloPayAgent.operatorPay(
		activity, 
		"JOLO-"+System.currentTimeMillis(),
		payPointNum, 
		productName, 
		Integer.parseInt(price), 
		null, 
		null,
		null,
		new Handler(){
			@Override
			public void handleMessage(Message msg) {
				Bundle b = (Bundle)msg.obj;
				String result_code = b.getString("result_code");
				// Only result_code "0" is success.
				if(result_code.equals("0")){
					paysdk.shared().PaySuccess();
				}else{
					paysdk.shared().PayFail();
				}
			}
			
		});
	}

	public boolean payresult(int rcode) {
		return false;
	}

	public void ondestroy() {
		JoloPayAgent.onDestroy();
	}

	public void onresume() {
		JoloPayAgent.onResume();
	}

	public void onpause() {
		
	}

}
