/*
 * Reads the key from GameInfo.GAME on every call rather than caching it.
 */
package com.gc.gmonline.common.security;

import com.gc.google.common.GameInfo;

/**
 * 请求签名的密钥：GameOnline.init 传入的 key
 */
public class SignKey {
	public static String getKey() {
		return GameInfo.GAME.key;
	}
}
