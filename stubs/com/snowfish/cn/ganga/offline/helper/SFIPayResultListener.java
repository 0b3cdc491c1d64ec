package com.snowfish.cn.ganga.offline.helper;

/** Stand-in for the 易接 SDK's pay result listener. */
public interface SFIPayResultListener {
	void onSuccess(String result);

	void onFailed(String result);

	void onCanceled(String result);
}
