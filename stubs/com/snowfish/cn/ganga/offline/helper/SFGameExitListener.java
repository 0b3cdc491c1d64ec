package com.snowfish.cn.ganga.offline.helper;

/** Stand-in for the 易接 SDK's exit listener. */
public interface SFGameExitListener {
	void onGameExit(boolean isExit);
}
