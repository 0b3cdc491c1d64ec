/*
 * Records game and device data through GameInfo and opens the chat screen with an explicit intent.
 * The chat screen reads what init records, such as GameInfo.GAME.gameId, when it sends.
 */
package com.gc.gmonline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gc.google.common.GameInfo;

/**
 * 在线服务入口：记录游戏与手机信息，打开客服聊天
 */
public class GameOnline {
	/** 记录游戏与手机信息；key 即请求签名的密钥（SignKey） */
	public static void init(Context context, int gameId, String channel, String key) {
		// The numeric id is stored as its decimal string, so 1009 becomes "1009".
		GameInfo.build(context, String.valueOf(gameId), channel, key);
	}

	public static void openChat(Activity activity) {
		activity.startActivity(new Intent(activity, ChatActivity.class));
	}
}
