/*
 * Reads the channel name from the app manifest's meta-data and falls back to a fixed default.
 * crossfire.instance must be set before the first call, because the package manager and package
 * name come from it.
 */
package qmqs.t0629.z02;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class GameChannel {
	public static crossfire instance;
	public static String getChannelName() {
		return getMetaDataValue("UMENG_CHANNEL", "demo_channel_0002"); // 返回指定的渠道名
	}

	private static String getMetaDataValue(String name) {
		Object value = null;
		PackageManager packageManager = crossfire.instance.getPackageManager();
		ApplicationInfo applicationInfo;
		try {
			applicationInfo = packageManager.getApplicationInfo(crossfire.instance.getPackageName(),
					PackageManager.GET_META_DATA);
			if (applicationInfo != null && applicationInfo.metaData != null) {
				value = applicationInfo.metaData.get(name);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A package that cannot be found is turned into an unchecked exception.
			throw new RuntimeException("Could not read the name in the manifest file.", e);
		}
		if (value == null) {
			return null;
		}
		// toString is needed because meta-data can hold non-string values, such as an Integer for
		// a numeric entry.
		return value.toString();
	}

	private static String getMetaDataValue(String name, String def) {
		String value = getMetaDataValue(name);
		return (value == null) ? def : value;
	}
}
