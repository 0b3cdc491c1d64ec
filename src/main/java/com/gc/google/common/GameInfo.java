/*
 * Holds process-wide game and phone details in static fields. The static block loads the native
 * gcgg library before creating the Phone and Game holders; build fills both, keeps the Context,
 * then writes each value to preferences under fixed keys. Code that reads getContext or the holder
 * fields before build runs sees null values.
 */
package com.gc.google.common;

import android.content.Context;

/**
 * 记录游戏相关的信息：手机信息和游戏相关的信息
 * 
 */
public final class GameInfo
{
  public static final Game GAME;
  public static final Phone PHONE;
  private static Context context;

  static
  {
    System.loadLibrary("gcgg");
    PHONE = new Phone();
    GAME = new Game();
  }

  /**
   * Synchronized on the class so two concurrent build calls cannot interleave their init steps and
   * preference writes.
   */
  public static final synchronized void build(Context context, String gameId, String channelNum, String key)
  {
    PHONE.init(context);
    GAME.init(context, gameId, channelNum, key);
    // Must be set before the networkType line, which reads the context back through getContext().
    GameInfo.context = context;
    PreferencesUtils.putString(context, "gameId", gameId);
    PreferencesUtils.putString(context, "packName", GAME.packageName);
    PreferencesUtils.putString(context, "networkType", NetWorkUtils.getNetworkTypeName(getContext()));
    PreferencesUtils.putString(context, "channel", channelNum);
    PreferencesUtils.putString(context, "deviceId", PHONE.phoneId);
    PreferencesUtils.putString(context, "imsi", PHONE.imsi);
    PreferencesUtils.putString(context, "imei", PHONE.imei);
    PreferencesUtils.putString(context, "model", PHONE.model);
    PreferencesUtils.putString(context, "version", GAME.versionName);
    PreferencesUtils.putString(context, "key", key);
  }

  public static final Context getContext()
  {
    return context;
  }

  public static class Game
  {
    public String channelNum;
    public String gameId;
    public String key;
    public String packageName;
    public String uid;
    public int versionCode;
    public String versionName;

    public void init(Context context, String gameId, String channelNum, String key)
    {
      this.gameId = gameId;
      this.channelNum = channelNum;
      this.key = key;
      // uid starts out equal to gameId.
      uid = gameId;
      packageName = context.getPackageName();
      if ((packageName == null) || (packageName == ""))
        packageName = "";
      this.versionCode = Utils.getVersion(context);
      this.versionName = Utils.getVersionName(context);
    }
  }

  // 手机信息
  public static class Phone
  {
    public String imei;
    public String imsi;
    public String model;
    public String phoneId;

    public void init(Context context)
    {
      this.model = Utils.getModel();
      this.imsi = Utils.getIMSI(context);
      this.imei = Utils.getIMEI(context);
      this.phoneId = Utils.getPhoneId(context);
    }
  }
}
