package gc.client.pay.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jolopay.agent.JoloPayAgent;

import qmqs.t0629.z02.paysdk;

public class youletong implements IGcPay {
	public Activity my;
	
	
	public boolean init(Activity instance) {
		this.my=instance;
		
		JoloPayAgent.onCreate(this.my,1);
		System.out.println("JoloPayAgent.onCreate(my, JoloPayAgent.INIT_TAG_WAITDLG)");
		return true;
	}

	public void pay(Context paramContext, String payPointNum, String paramString2, String paramString3,
			String paramString4, String contetn) {
		JoloPayAgent.operatorPay(
		my, 
		"JOLO-"+System.currentTimeMillis(),
		payPointNum, 
		contetn, 
		Integer.parseInt(paramString3), 
		null, 
		null,
		null,
		new Handler(){
			@Override
			public void handleMessage(Message msg) {
				Bundle b = (Bundle)msg.obj;
				String app_id = b.getString("app_order_id");
				String fee = b.getString("pay_amount");
				String result_code = b.getString("result_code");
				String result_msg = b.getString("result_msg");
				if(result_code.equals("0")){
					paysdk.shared().PaySuccess();
				}else{
					paysdk.shared().PayFail();
				}
			}
			
		});
	}

	public boolean payresult(int paramInt) {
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
