/*
 * Hosts the cocos2d-x game as its Android activity and connects the native engine to payment,
 * analytics, online and device services. Native code calls static Java entry points such as
 * mmBuyGoodsWithIndex and callPhone. These store state and post numbered messages to the static
 * myHandler, which then makes the SDK call on its looper thread; results return through the native
 * methods. Every static path uses the static instance field, which onCreate sets first, so none of
 * them may run before the activity exists. Purchases are routed by paysdk.shared().sdknum to one
 * of several pay calls, each mapping the engine's item index to its own pay string.
 */
package qmqs.t0629.z02;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.gc.gmonline.GameOnline;
import com.snowfish.android.ahelper.APaymentUnity;
import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.snowfish.cn.ganga.offline.helper.SFGameExitListener;
import com.snowfish.cn.ganga.offline.helper.SFIPayResultListener;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class crossfire extends Cocos2dxActivity{
	/**
	 * Set at the start of onCreate and read by every static method and the handler; it stays null
	 * until then.
	 */
	public static crossfire instance;
	public static String infos_s;
	private TelephonyManager telephonyManager;
	public  static byte simType;
	public static String showText;
	long userId;
	private final static String APPID ="YOUR_APP_ID";
	private final static String APPKEY = "YOUR_APP_KEY";
	/**
	 * Written by mmBuyGoodsWithIndex and read by the handler when message 100 is processed, not
	 * when it is posted.
	 */
	int smsIndex;
	static{
        // The native library must be loaded before any of the native methods below is called, so
        // it is done when the class is initialized.
        System.loadLibrary("game");
    }
	
	
	
	
	
	//定义handler辅助线程与主线程传递数据
	static Handler myHandler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 100:
				System.out.println("传入参数："+instance.smsIndex);
				instance.sendSms(instance.smsIndex);
				break;
			case 120://退出游戏
				// The exit listener decides: the process is ended only when isExit is true,
				// otherwise the game keeps running.
				SFCommonSDKInterface.onExit(instance, new SFGameExitListener() {
					@Override
					public void onGameExit(boolean isExit) {
						if(isExit){
							instance.finish();
				            System.exit(0);
						}
					}
				});
				break;
			case 210://易接SDK获取用户id
				instance.reyhid();
				break;
			case 160: //兑换码兑换
				showMyAlert();
				break;
			case 170: //兑换码兑换失败提示
				Toast.makeText(instance, "兑换失败，无效的激活码或网络连接失败！", Toast.LENGTH_SHORT).show();
				break;
			case 180: //兑换码兑换成功提示
				Toast.makeText(instance, "领取成功 黄金武器*1，飞机轰炸*10，手雷*50,AK47*1领取成功！", Toast.LENGTH_LONG).show();
				break;
			case 190:
				GameOnline.openChat(instance);
				break;
			
			default:
				break;
			}
		};
	};
	
	
	
	
	/** 调用cocos2d-x C++代码,将信息返回给引擎 */
	public static native void NativeCallback(final int funcID,final String jsonStr);
	public static native void isSDK(String isSDK);
	public static native void returnMMPayInfo(String returnStr);
	public static native void cmgameMusicConfig(boolean StartOrStop);
	public static native void mmjhm(String str);
	public static native void didOpenUnlock();
	public static native void menuClicked();
	public native static void didCloseUnlock();
	public static native void userResolution(int resolution);
	public static native void returncellphoneInfo(String infos_s);
	public static native void smsReturn(String isSuccess);
	public static native void returnSimType(int i);
	public static native void yhid(String yhid);
	public static native void SDKtext(String text);
	/**
	 * Instance wrapper that forwards to the static native, as isSDKDK does for isSDK.
	 */
	public void SDKtextBack(String text){
		SDKtext(text);
	}
	
	
	/**
	 * Reads instance.telephonyManager, so onCreate must assign that field before calling this.
	 * Builds "imei=<id>&phonetype=<model>&" and then strips all whitespace, so a model "A B"
	 * becomes "AB".
	 */
	private void phoneInfo(){ 
		StringBuilder builder = new StringBuilder(); 

		builder.append("imei=" +instance.telephonyManager.getDeviceId()).append("&"); 

		builder.append("phonetype=" + android.os.Build.MODEL).append("&"); 

		  infos_s = builder.toString();
		  infos_s = infos_s.replaceAll("\\s*", "");
	}
	
	/**
	 * Joins five fields with dashes and sends them to the engine. For example index 3, code "c"
	 * and status "1" give the two fixed prefix fields followed by "-3-c-1".
	 */
	public void returnPayInfos(int index, String code, String status){
		StringBuilder builder = new StringBuilder();
		builder.append("YOUR_MM_APP_ID").append("-");
		builder.append("youku").append("-");
		builder.append(index).append("-");
		builder.append(code).append("-");
		returnMMPayInfo(builder.append(status).toString());
	}
	
	/**
	 * Returns null for any payID without a case and an empty string for 9. Case 12 returns the
	 * same code as case 3.
	 */
	public String getPaycode_ydmm(int payID){
		String paycode=null; 
		switch (payID) {
		case 2:
			paycode="30000804062626";
			break;
		case 3:
			paycode="30000804062627";
			break;
		case 4:
			paycode="30000804062610";
			break;
			
		case 5:
			paycode="30000804062611";
			break;
			
		case 6:
			paycode="30000804062612";
			break;
		case 7:
			paycode="30000804062613";
			break;
		case 8:
			paycode="30000804062614";
			break;
		case 9:
			paycode="";
			break;
		case 10:
			paycode="30000804062616";
			break;
		case 11:
			paycode="30000804062617";
			break;
		case 12:
			paycode="30000804062627";
			break;
		
		default:
			break;
		} 
		return paycode;
		
	}
	/**
	 * IDs 1 to 10 map to zero-padded three-digit strings, and 12 reuses the code for 3. Any other
	 * ID, including 11, gives null.
	 */
	public String getPaycode_ydlt(int payID){
		String paycode=null;
		switch (payID) {
		case 1:
			paycode="001";
			break;
			
		case 2:
			paycode="002";
			break;
		case 3:
			paycode="003";
			break;
			
		case 4:
			paycode="004";
			break;
		case 5:
			paycode="005";
			break;
		case 6:
			paycode="006";
			break;
		case 7:
			paycode="007";
			break;
		case 8:
			paycode="008";
			break;
		case 9:
			paycode="009";
			break;
		case 10:
			paycode="010";
			break;
			
		case 12:
			paycode="003";
			break;
			
		default:
			break;
		}
		return paycode;
		
	}
	/**
	 * Case 12 repeats case 3 and case 9 is empty. IDs without a case, such as 1, return null.
	 */
	public String getPaycode_ydjd(int payID){
		String paycode=null;
		switch (payID) {
		case 2:
			paycode="011";
			break;
		case 3:
			paycode="012";
			break;
		case 4:
			paycode="004";
			break;
		case 5:
			paycode="005";
			break;
		case 6:
			paycode="006";
			break;
		case 7:
			paycode="007";
			break;
		case 8:
			paycode="008";
			break;
		case 9:
			paycode="";
			break;
		case 10:
			paycode="010";
			break;
		case 11:
			paycode="013";
			break;
		case 12:
			paycode="012";
			break;
		case 13:
			paycode="016";
			break;
		case 14:
			paycode="017";
			break;
		default:
			break;
		}
		return paycode;
	}
	/**
	 * Unlike the other code lookups, unknown IDs give an empty string rather than null. Case 12
	 * repeats case 3.
	 */
	private String getDXPayCode(int payID){
		String paycode;
		switch (payID) {
		case 1:
			paycode="5014154";
			break;
		case 2:
			paycode="5014155";
			break;
		case 3:
			paycode="5014156";
			break;
		case 4:
			paycode="5014157";
			break;
		case 5:
			paycode="5014158";
			break;
		case 6:
			paycode="5014159";
			break;
		case 7:
			paycode="5014160";
			break;
		case 8:
			paycode="5014161";
			break;
		case 9:
			paycode="5014162";
			break;
		case 10:
			paycode="5014163";
			break;
		case 12:
			paycode="5014156";
			break;
		default:
			paycode="";
			break;
		}
		return paycode;
	}
	public  void isSDKDK(String SDK){
		isSDK(SDK);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		instance = this;
		// Order matters: instance is set first because the SDK initializers and any later handler
		// message dereference it.
		paysdk.shared().initPaySdk();//SDK初始化
		
		SFCommonSDKInterface.onInit(crossfire.this);//易接SDK初始化
		UMGameAgent.setDebugMode(true);//友盟debug
		UMGameAgent.init(crossfire.this);//友盟统计初始化
		
		GameOnline.init(crossfire.this, 1009, GameChannel.getChannelName(), paysdk.shared().GameAppKey);
		
		DisplayMetrics dm = crossfire.this.getResources().getDisplayMetrics(); //获取屏幕信息
	   
	    // Only an exact 480x320 screen reports resolution 1; every other size sends nothing to the
	    // engine.
	    if (480==dm.widthPixels&&320==dm.heightPixels) {
	    	userResolution(1);
		}
	    
	    // Must be assigned before phoneInfo, which reads it through instance.
	    telephonyManager=(TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		phoneInfo();
		returncellphoneInfo(infos_s); //传入手机设备信息

		System.out.println("手机设备信息"+infos_s);
		 
		instance.initSms();
	    
	}
	public void initSms(){
	}
	public void initSms_ydmm(){
	}
	/**
	 * Entry point from native code. It does no payment itself: it stores the index and posts
	 * message 100 so that sendSms runs on the handler's thread.
	 */
	public static void mmBuyGoodsWithIndex(int index){ //参数为计费点index
		System.out.println("计入java代码中，准备调用sdk");
 
		Log.e("PayLog", "传入的参数int="+index);
		instance.smsIndex=index;//赋值
		Message msg = Message.obtain();
		msg.what = 100;
		myHandler.sendMessage(msg);//调用pay
		
		
	}
	
	 private  void sendSms_ydmm(final Activity context, String payCode_ydmm) {
		 
		if (payCode_ydmm!=null) {  
			SharedPreferences pres = context.getSharedPreferences("data",0);
			pres.getString("Paycode", payCode_ydmm);
		}
		
       
    }
	/**
	 * Maps engine action codes to work. 1 opens the dialer directly, 2 posts exit (120), 5 opens
	 * the code dialog (160), 6 and 7 post the failure and success toasts, 10 opens chat, and 20
	 * fetches the user id. Other values do nothing.
	 */
	public static void callPhone(int action){
		if(action==1){
			Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:01000000000"));
			instance.startActivity(intent);
			System.out.print("打电话");
		}else if (action==5) {
			Message msg = Message.obtain();
			msg.what = 160;
			myHandler.sendMessage(msg);
		}else if (action==6) {
			Message msg = Message.obtain();
			msg.what = 170;
			myHandler.sendMessage(msg);
		}else if (action==7) {
			Message msg = Message.obtain();
			msg.what = 180;
			myHandler.sendMessage(msg);
		}else if (action==2) {
			Message msg = Message.obtain();
			msg.what = 120;
			myHandler.sendMessage(msg);
		}else if (action==10) {
			Message msg = Message.obtain();
			msg.what = 190;
			myHandler.sendMessage(msg);
		}else if (action==20) {
			Message msg = Message.obtain();
			msg.what = 210;
			myHandler.sendMessage(msg);
		}
	}
	
	/**
	 * A null status throws here. Any value other than "1" is logged as a failure, and the status
	 * is passed to the engine unchanged.
	 */
	public void smsBack(String status){
		if (status.equals("1")) {
			System.out.println("购买成功");
		}else {
			System.out.println("购买失败");
		}
		smsReturn(status);
	}
	/**
	 * The id is kept in userId and showText and sent to the engine as its decimal string.
	 */
	public void reyhid(){
		userId = APaymentUnity.getUserId(crossfire.this);
		showText = String.valueOf(instance.userId);
		System.out.println("易接SDK 用户ID = "+showText);
		yhid(showText);
	}



	/**
	 * The initial price of 1000 remains for cases that don't set one. With sdknum 6, index 22
	 * sends "7", 1000, the description and url.
	 */
	public void sendSms(int index) {
		String url = "";
		int price = 1000;
		String Des = "";
		String PayStr = "";
		// In this branch pay is called inside each case, so an index without a case makes no
		// payment call. The argument order differs from the other branches: the description goes
		// in the fifth position and null in the fourth.
		if (paysdk.shared().sdknum==5) {
			switch (index) {
			case 10:
			case 24:
				PayStr = "4";
				price = 400;
				Des = "CS全民枪神";
				paysdk.shared().pay( PayStr, null, price, null, Des);
				break;
			case 20:
			case 21:
				PayStr = "1";
				price = 1000;
				Des = "CS全民枪神";
				paysdk.shared().pay( PayStr, null, price, null, Des);
				break;
	 
			case 22:
				PayStr = "2";
				price = 1000;
				Des = "CS全民枪神";
				paysdk.shared().pay( PayStr, null, price, null, Des);
				break;
			case 23:
				PayStr = "3";
				price = 1000;
				Des = "CS全民枪神";
				paysdk.shared().pay( PayStr, null, price, null, Des);
				break; 
			}
		}else if (paysdk.shared().sdknum==6) {
			switch (index) {
			case 10:
			case 24:
				PayStr = "9";
				price = 400;
				Des = "原地复活，仅需X.XX元";
				url = "购买道具";
				break;
			case 19:
			case 20:
				PayStr = "10";
				Des = "一键装备、直接满级、黄金武器*10，X.XX元全部领取";
				url= "购买道具";
				break;
	 
			case 22:
				PayStr = "7";
				Des = "金币28888、手雷20个、空中支援15次、黄金武器5次、仅需X.XX元";
				url= "购买道具";
				break;
			case 23:
				PayStr = "8";
				Des = "手雷*8，空中支援*8，仅需X.XX元";
				url= "购买道具";
				break;
			case 21:
				PayStr = "6";
				Des = "一键装备、直接满级、黄金武器*10，X.XX元领取全部并开始游戏";
				url= "购买道具";
				break;
			default:
				price = 0;
				Des = "";
				PayStr = "";
				break;
			}
			// Runs for every index, including the default case, which sends an empty pay string
			// and price 0.
			paysdk.shared().pay( PayStr, "", price, Des, url);
		} else if (paysdk.shared().sdknum==3) {
			switch (index) {
				case 10:
				case 24:
					PayStr = "3";
					break;
				case 20:
				case 21:
					PayStr = "0";
					break;
		 
				case 22:
					PayStr = "1";
					break;
				case 23:
					PayStr = "2";
					break; 
			}
			// The result is reported through the listener. Success sends "1" to the engine;
			// failure and cancel both send "0". An unlisted index passes an empty pay string.
			SFCommonSDKInterface.pay(instance, PayStr, new SFIPayResultListener() {
				
				@Override
				public void onSuccess(String paramString) {
					smsReturn("1");
					Toast.makeText(instance, "购买成功", Toast.LENGTH_SHORT).show();
					
				}
				
				@Override
				public void onFailed(String paramString) {
					smsReturn("0");
					Toast.makeText(instance, "购买失败", Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void onCanceled(String paramString) {
					smsReturn("0");
					Toast.makeText(instance, "购买失败", Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			// Same mapping and pay call as the sdknum 6 branch.
			switch (index) {
				case 10:
				case 24:
					PayStr = "9";
					price = 400;
					Des = "原地复活，仅需X.XX元";
					url = "购买道具";
					break;
				case 19:
				case 20:
					PayStr = "10";
					Des = "一键装备、直接满级、黄金武器*10，X.XX元全部领取";
					url= "购买道具";
					break;
		 
				case 22:
					PayStr = "7";
					Des = "金币28888、手雷20个、空中支援15次、黄金武器5次、仅需X.XX元";
					url= "购买道具";
					break;
				case 23:
					PayStr = "8";
					Des = "手雷*8，空中支援*8，仅需X.XX元";
					url= "购买道具";
					break;
				case 21:
					PayStr = "6";
					Des = "一键装备、直接满级、黄金武器*10，X.XX元领取全部并开始游戏";
					url= "购买道具";
					break;
				default:
					price = 0;
					Des = "";
					PayStr = "";
					break;
			}
			paysdk.shared().pay( PayStr, "", price, Des, url);
		}
		
		
		
		
	}
	 
	private void startPayEgame(String price){
		System.out.println("调用电信计费代码："+price);
	}
	private void startPayLT(ArrayList<String> msglist){
		
	}
	/**
	 * Returns four strings in a fixed order: app code, pay code, description and price. Index 12
	 * reuses the codes of 3 with another description, and an unknown index gives an empty list.
	 */
	private ArrayList<String> getLTPayInfos(int price_index){
		ArrayList<String> list = new ArrayList<String>();
		//依次存放 appcode、paycode、商品描述、价格
		switch (price_index) {

			case 1:
				list.add("140612040258");
				list.add("905595428520140612161136618900001");
				list.add("畅爽游戏礼包");
				list.add("6");
				break;
				
			case 2:
				list.add("140612040259");
				list.add("905595428520140612161136618900002");
				list.add("解锁全武器并满级满血1次");
				list.add("20");
				break;
	
			case 3:
				list.add("140612040260");
				list.add("905595428520140612161136618900003");
				list.add("金武10轰炸10手雷20满血1次");
				list.add("20");
				break;
				
			case 4:
				list.add("140612040261");
				list.add("905595428520140612161136618900004");
				list.add("解锁1把武器");
				list.add("4");
			break;
			
			case 5:
				list.add("140612040262");
				list.add("905595428520140612161136618900005");
				list.add("当前武器直接满级");
				list.add("2");
			break;
			
			case 6:
				list.add("140612040263");
				list.add("905595428520140612161136618900006");
				list.add("黄金武器2次");
				list.add("4");
				break;
				
			case 7:
				list.add("140612040264");
				list.add("905595428520140612161136618900007");
				list.add("手雷20个");
				list.add("4");
			break;
			
			case 8:
				list.add("140612040265");
				list.add("905595428520140612161136618900008");
				list.add("空中轰炸10个");
				list.add("4");
			break;
				
			case 9:
				list.add("140612040266");
				list.add("905595428520140612161136618900009");
				list.add("金武4轰炸5手雷10满血1");
				list.add("9");
			break;
			
			case 10:
				list.add("140612040267");
				list.add("905595428520140612161136618900010");
				list.add("复活并送黄金武器1次");
				list.add("2");
			break;
			case 12:
				list.add("140612040260");
				list.add("905595428520140612161136618900003");
				list.add("金武10轰炸10手雷20金币28888");
				list.add("20");
				break;	      
			default:
				break;
		}
		return list;
		
	}
	



	@Override
	public void onPause() {
		super.onPause();
		// The analytics agent is paired with onResume so it can track session time.
		UMGameAgent.onPause(this);
		System.out.println("onPause++++++++");
	}
	@Override
	public void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
		System.out.println("onResume++++++++");
	}
	
	
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Gaining focus calls didOpenUnlock. Losing focus calls menuClicked and then
		// didCloseUnlock, both before the superclass handles the change.
		if (hasFocus) {
			didOpenUnlock();
		}else{
			menuClicked();
			didCloseUnlock();
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy++++++++");
	}
	
	

	/**
	 * queueEvent runs the Runnable on the GL renderer thread, so the native callback runs on the
	 * engine's thread rather than the caller's.
	 */
	public static void runNativeCallback(final int cbIndex,final String params){
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
			@Override
			public void run(){
				System.out.println("++++++++++++++runNativeCallback()++++++++++++");
				NativeCallback(cbIndex, params);
			}
		});
	}


	  /**
	    * @功能：显示AlertDialog
	    */
	   public static void showMyAlert(){
		   final EditText  edt = new EditText(instance);
		   edt.setFocusable(true);
		   // Only numeric input is accepted, and the entered code is appended to the request query
		   // as typed.
		   edt.setInputType(InputType.TYPE_CLASS_NUMBER); //输入格式为数字
		    AlertDialog.Builder builder = new   
		    AlertDialog.Builder(instance);
		    builder.setTitle("请输入激活码").setIcon(R.drawable.icon)
		    .setView(edt)
		    .setPositiveButton("确定",  new DialogInterface.OnClickListener() {
		     @Override
		     public void onClick(DialogInterface dialog, int which) {
		    	 
		    	 // The request runs on a new thread because Android rejects network calls on the
		    	 // main thread. Results reach the UI only through the handler.
		    	 new Thread(){
						@Override
						public void run() {
							String path = "http://activation.example:8090/opcode/Huoxian"+"?app=1&channel=baiduzhuan&opcode="+edt.getText().toString();
							HttpGet request = new HttpGet(path);
							HttpClient httpClient = new DefaultHttpClient();
							try {
								HttpResponse response = httpClient.execute(request);
								// Only status 200 passes the body to the engine through mmjhm. Any
								// other status, like an exception, posts message 170 for the
								// failure toast.
								if(response.getStatusLine().getStatusCode() == 200) {
									String json = EntityUtils.toString(response.getEntity());
									mmjhm(json);
									
									
							}else{
								Message msg = Message.obtain();
								msg.what = 170;
								myHandler.sendMessage(msg);
							}
							}catch(Exception e) {
								Message msg = Message.obtain();
								msg.what = 170;
								myHandler.sendMessage(msg);
								e.printStackTrace();
							}finally {
								//不管成功还是失败，最后都关闭连接
								httpClient.getConnectionManager().shutdown();
						}
						}
					}.start();
		     }
		    })
		    .setNegativeButton("取消", null)
		    .show();
		    
		      
		    
		   }
	   
	
}
