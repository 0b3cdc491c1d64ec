/*
 * Builds the server base URL from the GM_HOST and GM_PORT meta-data of the app's own manifest
 * entry, through IpTool.getIp. CommonTest shows that getIp gives an http URL, or an empty string
 * when nothing answers on the port. GameInfo must already hold a context.
 */
package com.gc.google.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 服务器地址：清单 meta-data 中 GM_HOST、GM_PORT 所指的主机
 */
public class GMUtil {
	public static String getUrl() {
		Context context = GameInfo.getContext();
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return IpTool.getIp(metaData.getString("GM_HOST"), metaData.getInt("GM_PORT"));
		} catch (PackageManager.NameNotFoundException e) {
			// The checked exception is rethrown unchecked with its cause kept, so callers need no
			// catch.
			throw new RuntimeException("Could not read the name in the manifest file.", e);
		}
	}
}
