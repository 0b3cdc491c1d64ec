package com.snowfish.cn.ganga.offline.helper;

import android.app.Application;

/** Stand-in for the 易接 SDK's application class. */
public class SFOfflineApplication extends Application {
}
