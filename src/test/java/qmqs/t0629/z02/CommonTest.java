/*
 * Tests common helpers against the running local server: async HTTP callbacks, the game and phone
 * data a launch records, host-to-URL resolution, and download paths under external storage.
 */
package qmqs.t0629.z02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.gc.google.common.AnsynHttp;
import com.gc.google.common.FileUtils;
import com.gc.google.common.GameInfo;
import com.gc.google.common.IpTool;

import java.io.File;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import maker.MakerServer;

import org.json.JSONObject;
import org.junit.Test;

public class CommonTest extends AppTest {
	@Test
	public void requestByPostAnswersFromBackground() throws Exception {
		launch(null);
		// Callbacks arrive on a background thread, so a blocking queue hands them to the test
		// thread.
		BlockingQueue<String> answers = new LinkedBlockingQueue<String>();
		AnsynHttp.ObserverCallBack callBack = new AnsynHttp.ObserverCallBack() {
			@Override
			public void success(String data, int what) {
				answers.add(what + " " + data);
			}

			@Override
			public void error() {
				answers.add("error");
			}
		};
		// The GET uses what 1 and the POST uses what 7, and the first answer must be the POST's.
		AnsynHttp.requestByGet("news", "q", callBack, 1);
		AnsynHttp.requestByPost("news", "hello", callBack, 7);
		String answer = answers.poll(5, TimeUnit.SECONDS);
		assertTrue(answer.startsWith("7 "));
		// Stripping "7 " leaves the JSON body, whose module and received fields echo the request.
		JSONObject data = new JSONObject(answer.substring(2));
		assertEquals("news", data.getString("module"));
		assertEquals("hello", data.getString("received"));
		MakerServer.stop();
		// After the server stops, the POST calls error instead of success.
		AnsynHttp.requestByPost("news", "hello", callBack, 8);
		assertEquals("error", answers.poll(5, TimeUnit.SECONDS));
		assertNull(answers.poll(200, TimeUnit.MILLISECONDS)); // GET did nothing
	}

	@Test
	public void launchRecordsGameAndPhoneInfo() {
		crossfire game = launch(null).get();
		assertEquals(Device.IMEI, GameInfo.PHONE.imei);
		assertEquals(Build.MODEL, GameInfo.PHONE.model);
		assertEquals("baiduzhuan", GameInfo.GAME.channelNum);
		// Launch writes these keys to the default SharedPreferences as well as filling GameInfo.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
		assertEquals("1009", prefs.getString("gameId", null));
		assertEquals("qmqs.t0629.z02", prefs.getString("packName", null));
		assertEquals("baiduzhuan", prefs.getString("channel", null));
		assertEquals(Device.IMEI, prefs.getString("imei", null));
		assertEquals("20150702", prefs.getString("version", null));
		assertEquals("YOUR_GAME_APP_KEY", prefs.getString("key", null));
	}

	@Test
	public void hostToUrl() throws Exception {
		assertEquals("http://127.0.0.1:" + MakerServer.PORT, IpTool.getIp("localhost", MakerServer.PORT));
		int closed;
		// Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
		// on it.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		// A port with no listener gives the empty string rather than a URL.
		assertEquals("", IpTool.getIp("localhost", closed));
	}

	@Test
	public void downloadPaths() throws Exception {
		String dir = Environment.getExternalStorageDirectory().getPath() + "/moreSoft/";
		String url = "http://host/files/game.apk";
		assertEquals(dir, FileUtils.getFileDirectory());
		assertEquals("game.apk", FileUtils.getFileName(url));
		// The file name comes from the URL's tail, game.apk here, joined to the download
		// directory.
		assertEquals(dir + "game.apk", FileUtils.getFilePaht(url));
		// isFileExists checks the derived path, so the file counts only once it is created there.
		assertFalse(FileUtils.isFileExists(url));
		new File(dir).mkdirs();
		assertTrue(new File(dir + "game.apk").createNewFile());
		assertTrue(FileUtils.isFileExists(url));
		// deleteFile takes the full path, not the URL.
		FileUtils.deleteFile(FileUtils.getFilePaht(url));
		assertFalse(FileUtils.isFileExists(url));
	}
}
