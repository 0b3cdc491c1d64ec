/*
 * Connects the snowfish offline pay SDK to IGcPay and extends SFOfflineApplication. init
 * initialises the SDK and keeps the activity. pay later starts the payment from that stored
 * activity, not from the Context it is given, and sends the listener's outcome to the shared
 * paysdk.
 */
package gc.client.pay.impl;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.snowfish.cn.ganga.offline.helper.SFIPayResultListener;
import com.snowfish.cn.ganga.offline.helper.SFOfflineApplication;

import qmqs.t0629.z02.crossfire;
import qmqs.t0629.z02.paysdk;

public class snowfish extends SFOfflineApplication implements IGcPay
{
	
	private  Activity activity;
	
	//初始化SDK方法
	public  boolean init(Activity instance) {
		SFCommonSDKInterface.onInit(instance);
        System.out.println("+++++++++++++++++++++++++++++++++易接SDK初始化");
        // The toast uses crossfire.instance rather than the passed activity, so that static must
        // already be set.
        Toast.makeText(crossfire.instance, "易接SDK初始化", Toast.LENGTH_SHORT).show();
        activity=instance;
		return true;
	} 
	public void ondestroy() {
		
	}
	public void onresume() {
		
	}
	public void onpause() {
		
	}
	public void pay(Context context, String pointnum,
			String orderId, String price, String orderDesc,
			String productName) {
		//支付方法
		
		SFCommonSDKInterface.pay(activity, pointnum, new SFIPayResultListener() {
            @Override
            public void onCanceled(String result)
            {	
            	// A cancel is reported to paysdk the same way as a failure.
            	paysdk.shared().PayFail();
            }

            @Override
            public void onFailed(String result)
            {	
            	paysdk.shared().PayFail();
            	 System.out.println("+++++++++++++++++++++++++++++++++易接SDK支付失败");
            }

            @Override
            public void onSuccess(String result)
            {
            	paysdk.shared().PaySuccess();
            }
        });
	}
	
	//支付结果
	public boolean payresult(int code) {
		// Always false here, because outcomes arrive through the pay listener instead.
		return false;
		
	}
	
}
