/*
 * Tests the online service: the chat round trip and its error dialog, request signing and
 * encoding, a plain post and the version readers.
 */
package qmqs.t0629.z02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gc.gmonline.ChatActivity;
import com.gc.gmonline.network.ApiClient;
import com.gc.google.common.GMUtil;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import maker.MakerServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class OnlineTest extends AppTest {
	/**
	 * Text of row i; the rows are the inflated chat rows in the order they were added.
	 */
	private static String row(ViewGroup rows, int i) {
		return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_chat_content)).getText().toString();
	}

	@Test
	public void chatPostsMessageAndShowsAnswer() throws Exception {
		launch(null);
		// Command 10 starts the chat through an intent, which is then built into a real activity.
		crossfire.callPhone(10);
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
		ViewGroup rows = chat.findViewById(R.id.content);
		EditText field = chat.findViewById(R.id.ev_chatcontent);
		chat.findViewById(R.id.btn_send).performClick();
		assertEquals(0, rows.getChildCount()); // empty text sends nothing
		field.setText("hello");
		chat.findViewById(R.id.btn_send).performClick();
		// The player's row appears at once and the service row after the background post, so two
		// rows mean the answer arrived.
		assertTrue(Device.runUntil(() -> rows.getChildCount() == 2, 5000));
		assertEquals("hello", row(rows, 0));
		// The local server answers by prefixing the text it received.
		assertEquals("客服已收到：hello", row(rows, 1));

		MakerServer.stop();
		field.setText("again");
		chat.findViewById(R.id.btn_send).performClick();
		// The failing post ends in an error dialog whose title and message are the gc_error
		// strings.
		assertTrue(Device.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(chat.getString(R.string.gc_error_titel), shadowOf(error).getTitle());
		assertEquals(chat.getString(R.string.gc_error_content), shadowOf(error).getMessage());
		chat.findViewById(R.id.btn_back).performClick();
		assertTrue(chat.isFinishing());
	}

	@Test
	public void requestParamsAreSignedAndEncoded() throws Exception {
		launch(null);
		Map<String, String> map = new HashMap<String, String>();
		map.put("b", "2");
		map.put("a", "中");
		// The expected sign is the MD5 of the keys in sorted order, joined as key=value with &,
		// followed directly by the game key recorded at launch.
		byte[] md5 = MessageDigest.getInstance("MD5").digest("a=中&b=2YOUR_GAME_APP_KEY".getBytes("UTF-8"));
		// %032x restores the leading zeros that BigInteger drops, giving 32 hex digits.
		String sign = String.format("%032x", new BigInteger(1, md5));
		String json = new JSONObject(map).toString();
		// Without encoding, data is the map's JSON text as it is.
		assertEquals("data=" + json + "&func=f&sign=" + sign, ApiClient.buildRequestParams(map, "f", false));
		String encoded = ApiClient.buildRequestParams(map, "f", true);
		// With encoding on, data is Base64 of the JSON, then URL-encoded, and encode=1 is
		// appended.
		assertTrue(encoded.endsWith("&func=f&sign=" + sign + "&encode=1"));
		String data = URLDecoder.decode(encoded.substring("data=".length(), encoded.indexOf("&func=")), "UTF-8");
		assertEquals(json, new String(Base64.decode(data, Base64.DEFAULT), "UTF-8"));
		// An empty map gives null rather than a request string.
		assertNull(ApiClient.buildRequestParams(new HashMap<String, String>(), "f", true));
	}

	@Test
	public void postRequestAndVersion() throws Exception {
		Context app = launch(null).get();
		// The echo path returns the posted body in received.
		String answer = ApiClient.postRequest(GMUtil.getUrl() + "/GcMore/echo", "ping", true);
		assertEquals("ping", new JSONObject(answer).getString("received"));
		// The readers give 1 and 20150702, the same name that launch stores under version.
		assertEquals(1, ApiClient.getVersionCode(app));
		assertEquals("20150702", ApiClient.getVersionName(app));
	}
}
