/*
 * Builds signed request strings, sends them over HTTP, and reads device and package details.
 * buildRequestParams turns a string map into JSON, signs the sorted pairs through buildSignSource
 * and md5, and joins data, func and sign into one form-style string that postRequest can send as
 * its body. The instance part is filled once by init, and the getters only return what init
 * stored.
 */
package com.gc.gmonline.network;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.gc.gmonline.common.security.SignKey;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
	public String packageName;
	public String versionName;
	private String appId;
	private String secret;
	private String channel;
	private String appIdBackup;
    
    public static TelephonyManager getTelephonyManager(Context context)
    {
      return (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }
    /**
     * Returns the model upper-cased, for example "Pixel 7" becomes "PIXEL 7"; if anything throws,
     * the empty string is returned.
     */
    public static String getDeviceModel()
    {
      String model = "";
      try
      {
        // 机型名最多保留 32 个字符
        String rawModel = Build.MODEL.length() > 32 ? Build.MODEL.substring(0, 32) : Build.MODEL;
        model = rawModel.toUpperCase();
      }catch (Exception e)
      {
        e.printStackTrace();
      }
      return model;
    }
    
    /**
     * Hashes the UTF-8 bytes of source into 32 lowercase hex characters, or returns null if MD5 or
     * UTF-8 is unavailable.
     */
    private static String md5(String source)  {
        String result = null;
        try
        {
          MessageDigest messageDigest = MessageDigest.getInstance("MD5");
          messageDigest.update(source.getBytes("UTF-8"));
          byte[] digest = messageDigest.digest();
          StringBuilder builder = new StringBuilder(digest.length << 1);
          for (byte b : digest) {
            // Integer.toHexString drops leading zeros, so byte 0x0A alone would give "a"; the
            // extra "0" keeps every byte at two characters.
            if ((b & 0xFF) < 16) {
              builder.append("0");
            }
            builder.append(Integer.toHexString(b & 0xFF));
          }
          result = builder.toString();
          return result;
        }
        catch (NoSuchAlgorithmException e)
        {
          e.printStackTrace();
          return result;
        }
        catch (UnsupportedEncodingException e)
        {
          e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Always issues a POST with a 10 s connect and 30 s read timeout and returns the response
     * text; failures, including a non-2xx status raised by getInputStream, propagate to the
     * caller.
     */
    public static String postRequest(String url, String body, boolean isPost) throws Exception {
        HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
        connection.setRequestProperty("Content-type", "text/html; charset=utf-8");
        if ((body != null) && (body.length() > 0)) {
          // 以 UTF-8 字节数作为请求体长度
          connection.setRequestProperty("Content-Length", Integer.toString(body.getBytes("utf-8").length));
        }
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try {
          connection.connect();
        } catch (ConnectException e) {
          throw e;
        }
        if ((body != null) && (body.length() > 0))
        {
          OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "utf-8");
          writer.write(body);
          writer.flush();
          writer.close();
        }
        InputStream inputStream = connection.getInputStream();
        // A gzip Content-Encoding is unwrapped so the reader sees plain text; any other encoding
        // is read as is.
        if ((connection.getContentEncoding() != null) && (connection.getContentEncoding().toLowerCase().indexOf("gzip") >= 0)) {
          inputStream = new GZIPInputStream(inputStream);
        }
        StringBuilder builder = new StringBuilder();
        String response;
        try
        {
          // readLine strips line breaks, so a multi-line response comes back joined on one line,
          // decoded with the platform default charset.
          BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
          String line;
          while ((line = reader.readLine()) != null) {
            builder.append(line);
          }
          response = builder.toString();
        }
        catch (Exception e) {
          e.printStackTrace();
          throw e;
        }
        connection.disconnect();
        return response;
    }
    
    /**
     * Joins pairs in ascending key order, for example {b=2, a=1} gives "a=1&b=2" before the key is
     * added; a null value is written as "null", and an empty map leaves only the key.
     */
    private static String buildSignSource(Map<String, String> map) {
    	Object[] keys = map.keySet().toArray();
        // String natural order is case-sensitive, so "Z" sorts before "a".
        Arrays.sort(keys);
        StringBuffer stringBuffer = new StringBuffer();
        for (Object key : keys) {
      	    stringBuffer.append(String.valueOf(key)).append("=").append(map.get(String.valueOf(key))).append("&");
        }
        
        String result = stringBuffer.toString();
        if (result.endsWith("&")) {
     	   result = result.substring(0, result.length() - 1);
        }
        // 按键排序后的参数串末尾拼接签名密钥
        result += SignKey.getKey();
        return result;
    }
    
    /**
     * Returns null for a null or empty map; otherwise, for {a=1}, func f and encode false, it
     * gives data={"a":"1"}&func=f&sign=<md5 of "a=1" plus key>, and encode true adds "&encode=1".
     */
    public static String buildRequestParams(Map<String,String> map, String func, boolean encode) {
    	if ((map == null) || (map.isEmpty())) {
            return null;
         }
        
        
        JSONObject jsonObject = new JSONObject();	
      
        
        for (String key : map.keySet()) {
        	String value = map.get(key);
            
            try {
        		jsonObject.put(key, value);
        	} catch (JSONException e) {
        		e.printStackTrace();
        	}
      }
        
        // The sign covers the raw values in sorted key order, not the JSON or Base64 text, so JSON
        // key order does not affect it.
        String signSource = buildSignSource(map);
        
        String sign = md5(signSource);
        
        String params = null;
        StringBuilder builder = new StringBuilder();
        
        
        if (encode) {
            try {
            	// Base64.DEFAULT wraps lines with newlines, which URLEncoder then escapes with
            	// '+', '/' and '='; if UTF-8 is unsupported, params stays null and "data=null" is
            	// written.
            	params = new String(Base64.encode(jsonObject.toString().getBytes("utf-8"),
                      		Base64.DEFAULT));
                params = URLEncoder.encode(params);
        	
    		} catch (UnsupportedEncodingException e) {
    			e.printStackTrace();
    		} 
        } else {
        	params = jsonObject.toString();
        }
		
		builder.append("data=" + params);
        builder.append("&func=" + func);
        builder.append("&sign=" + sign);
        if (encode) {
            builder.append("&encode=1");
        }
        
        return builder.toString();
    }
    
    /**
     * Returns the installed versionCode, or -1 if the lookup throws, including when
     * getPackageManager gave null.
     */
    public static int getVersionCode(Context context){
        int versionCode = -1;
        PackageManager packageManager = getPackageManager(context);
        try
        {
          PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
          versionCode = packageInfo.versionCode;
          return versionCode;
        }
        catch (Exception e)
        {
          return -1;
        }
    }
    
    public static String getVersionName(Context context)  {
        String versionName = null;
        PackageManager packageManager = getPackageManager(context);
        try
        {
          PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
          versionName = packageInfo.versionName;
        }
        catch (Exception e)
        {
          return versionName;
        }
        return versionName;
    }
    
    /**
     * The Context must be able to host a dialog, such as an Activity.
     */
    public static void showErrorDialog(Context context){
        new AlertDialog.Builder(context).setTitle(context.getString(ResourceIds.DIALOG_TITLE)).setMessage(context.getString(ResourceIds.DIALOG_MESSAGE)).setNegativeButton("确定", new OkButtonListener()).show();
    }
    
    /**
     * Returns null instead of throwing; callers rely on their own catch blocks for that case.
     */
    private static PackageManager getPackageManager(Context context)  {
        PackageManager packageManager = null;
        try
        {
          packageManager = context.getPackageManager();
        }
        catch (Exception e)
        {
          return packageManager;
        }
        return packageManager;
    }
    
    /**
     * Copies appId into appIdBackup; versionName ends up null if the package lookup fails.
     */
    public void init(Context context, String appId, String secret, String channel){
    	this.appId = appId;
    	this.secret = secret;
    	this.channel = channel;

    	appIdBackup = appId;
    	packageName = context.getPackageName();
    	if ((packageName == null) || (packageName == ""))
    	{
    	  packageName = "";
    	}
    	getVersionCode(context);
    	versionName = getVersionName(context);
    }
    public String getChannel(){
    	return channel;
    }

    public String getAppId(){
    	return appId;
    }

    public String getSecret(){
    	return secret;
    }
    
    public String getAppIdBackup(){
    	return appIdBackup;
    }
}
