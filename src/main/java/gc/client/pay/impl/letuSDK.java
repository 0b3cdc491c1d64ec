/*
 * Connects a pay SDK reached through SdkPayServer to IGcPay. init must run before pay: it keeps
 * the activity, creates the reply handler and initialises the shared server. pay builds a signed
 * request string from fixed merchant fields plus the pay point, price and texts, then hands it to
 * the server together with the handler. The reply comes back to PayHandler as a message, which
 * parses its key=value pairs and reports success or failure to the shared paysdk singleton.
 */
package gc.client.pay.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.lyhtgh.pay.SdkPayServer;

import java.util.HashMap;
import java.util.Map;

import qmqs.t0629.z02.GameChannel;
import qmqs.t0629.z02.paysdk;

public class letuSDK implements IGcPay {

	paysdk thispaysdk=paysdk.shared();
	
	private String gameType = "0";
	/**
	 * Evaluated when the object is built, so crossfire.instance must already be set for
	 * GameChannel to read the manifest.
	 */
	private String channelId = GameChannel.getChannelName();
	private String channelName = "SDK";
	private String merchantId="YOUR_MERCHANT_ID";
	private String appName = "CS全民枪神";
	private String appVer = "20150702";
	private String payAppId = "YOUR_APP_ID";
	
	
	private Activity instance;
	
	private String smsCenter = "8613800571500";   //短信中心号码
	private String payPrice = "0";

	
	
	/**
	 * Sdk支付服务
	 */
	private SdkPayServer mSkyPayServer = null;
	private PayHandler mPayHandler = null ;
	
	private String merchantPasswd="YOUR_MERCHANT_PASSWORD";
	
	
	@Override
	public boolean init(Activity instance) {
		// Kept because pay starts the request from this activity, not from the Context passed to
		// pay.
		this.instance = instance;
		
		
		mSkyPayServer=SdkPayServer.getInstance();
		mPayHandler = new PayHandler();
		mSkyPayServer.initSdkPayServer();
        
		return true;
	}

	@Override
	public void pay(Context context, final String pointnum, String pointname,
			String price, String msg,String desc) {
		// 使用SdkServer方式中的支付方式
		mSkyPayServer = SdkPayServer.getInstance();
		
		// Joins payAppId and the milliseconds since boot, so an uptime of 5000 ms gives
		// payAppId-5000.
		String orderId=payAppId+"-" + SystemClock.elapsedRealtime();
		// Stored in a field so the signature and the request string use the same price.
		payPrice = price;
		

			// The signature covers the same values, in the same order, that requestData carries
			// below. payType comes from a field declared near the end of the class, which is
			// already set when pay runs.
			String merchantSignL = mSkyPayServer.getSignature(merchantPasswd,
					"orderId", orderId, "merchantId", merchantId, "appId",
					payAppId, "appVersion", appVer, "appName",
					appName, "payPointNum", pointnum, "price", payPrice,
					"productName", desc,"orderDesc",msg, "cpChannelId", channelId,
					"sdkChannelId", channelName, "payType", payType, "gameType", gameType);

				// The signature is added as merchantSign after the signed fields, in the same
				// key=value& form.
				String requestData = "orderId="+orderId+"&merchantId="+merchantId+"&appId="+payAppId+"&appVersion="+appVer+"&appName="+appName+"&payPointNum="+pointnum+"&price="
				+payPrice+"&productName="+desc+"&orderDesc="+msg
				+"&cpChannelId="+channelId+"&sdkChannelId="+channelName+"&payType="+payType+"&gameType="+gameType+"&merchantSign="
				+merchantSignL+"&showUIKey=YOUR_SHOW_UI_KEY";
				
				// The reply is delivered later to mPayHandler, on the thread whose looper was
				// current when init created it.
				mSkyPayServer.startSdkServerPay(instance, mPayHandler, requestData);

	}
	
	

	
	
	public boolean payresult(int rcode){
		// Only code 0 counts as success.
		return  rcode==0;
		
	}

	/**
	 * 商家服务器返回信息接收器
	 */
	private class PayHandler extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			// Other message codes are ignored.
			case 1000:
				String payInfo = (String) msg.obj;
				// 进行解析 --返回结果
				Map<String, String> rsaResult = new HashMap<String, String>();
				// Splitting on both & and = turns "result_status=0&a=b" into [result_status, 0, a,
				// b], so keys and values are read two at a time.
				String[] lanrenResult = payInfo.split("&|=");
				for (int i = 0; i < lanrenResult.length; i += 2) {
					rsaResult.put(lanrenResult[i], lanrenResult[i + 1]);
				}
				String resultStatus = rsaResult.get("result_status");
				// A missing status or any non-zero value reports failure.
				if(resultStatus != null && Integer.parseInt(resultStatus)==0){
						paysdk.shared().PaySuccess();
				}else{
						paysdk.shared().PayFail();
				}
			}
		};
	};

	@Override
	public void ondestroy() {
		
	}

	@Override
	public void onresume() {
		SdkPayServer.getInstance().unInitSdkPayServer();
	}

	@Override
	public void onpause() {
		
	}
	
	
	/**
	 * Sent as "1" in both the signature and the request.
	 */
	private String payType = "1";

	public void onResume() {
		
	}

	
}
