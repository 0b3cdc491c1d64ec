/*
 * Runs the customer-service chat screen: back finishes it, and send trims the typed text and
 * passes it to send. send shows the player's row at once. It then posts the text with the game id,
 * channel and device model to the chat path on a SimpleExecutor background thread. A reply whose
 * code is 0 adds its msg as a service row on the main thread, and any other outcome shows the
 * error dialog.
 */
package com.gc.gmonline;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.gmonline.network.ApiClient;
import com.gc.google.common.GMUtil;
import com.gc.google.common.GameInfo;
import com.gc.google.common.SimpleExecutor;
import com.gc.google.common.SimpleTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import qmqs.t0629.z02.R;

/**
 * 客服聊天：玩家的消息签名后发往客服服务，客服的回复显示在列表中
 */
public class ChatActivity extends Activity {
	/**
	 * Appended to GMUtil.getUrl() to form the chat endpoint.
	 */
	public static final String CHAT_PATH = "/GcOnline/chat";
	private LinearLayout list;
	private EditText input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gc_layout_chat);
		list = findViewById(R.id.content);
		input = findViewById(R.id.ev_chatcontent);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(input.getText().toString().trim());
			}
		});
	}

	private void send(String content) {
		// Text that trims to empty sends nothing and leaves the field as it was.
		if (content.length() == 0) {
			return;
		}
		// The field is cleared and the row added before the request, so the player's message stays
		// on screen even when the request later fails.
		input.setText("");
		addRow(R.layout.gc_chatting_msg_right, content);
		final Map<String, String> message = new HashMap<String, String>();
		message.put("content", content);
		message.put("gameId", GameInfo.GAME.gameId);
		message.put("channel", GameInfo.GAME.channelNum);
		message.put("model", ApiClient.getDeviceModel());
		SimpleExecutor.getInstance().execute(new SimpleTask() {
			// Written on the background thread and read in onFinish, which SimpleExecutor posts
			// only after doInBackground returns. It stays null on a non-zero code, a JSON error or
			// a network failure.
			private String answer;

			@Override
			public void doInBackground() {
				try {
					JSONObject reply = new JSONObject(ApiClient.postRequest(GMUtil.getUrl() + CHAT_PATH,
							ApiClient.buildRequestParams(message, "sendMsg", true), true));
					if (reply.getInt("code") == 0) {
						answer = reply.getString("msg");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFinish(boolean canceled) {
				// A null answer covers every failure case, so each one ends in the same error
				// dialog.
				if (answer != null) {
					addRow(R.layout.gc_chatting_msg_left, answer);
				} else {
					ApiClient.showErrorDialog(ChatActivity.this);
				}
			}
		});
	}

	private void addRow(int layout, String content) {
		// Inflating with attachToRoot false gives the row the list's layout params while addView
		// attaches it. The time shown is the device clock when the row is added.
		View row = getLayoutInflater().inflate(layout, list, false);
		((TextView) row.findViewById(R.id.tv_chat_time)).setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
		((TextView) row.findViewById(R.id.tv_chat_content)).setText(content);
		list.addView(row);
	}
}
