/*
 * Checks what a launch reports: SDK init and pay tactics printed to the engine, phone info, the
 * resolution hint on small screens, GL-thread callbacks, focus and lifecycle lines, and the
 * default channel when the manifest has none.
 */
package qmqs.t0629.z02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;

import com.gc.google.common.GameInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {
	@Test
	public void launchQueriesStrategyAndInitsSdks() {
		launch(null);
		// The init line names 1016 while GameInfo records 1009; the two ids are checked
		// separately.
		assertPrinted("GCSdk: init game 1016 channel baiduzhuan");
		assertPrinted("engine: isSDK(6)");
		assertPrinted("engine: SDKtext(1;1;0;0;20;1;0;0;30;2;0;0;4;2;0;1;5;2;0;0;6;3;0;0;7;3;0;0;8;4;0;0;9;4;0;0;10;5;0;0;)");
		assertPrinted("SdkPayServer: initSdkPayServer");
		assertPrinted("SFCommonSDKInterface: onInit");
		assertEquals("1009", GameInfo.GAME.gameId);
		// The model is printed with all whitespace removed, hence the replaceAll on Build.MODEL.
		assertPrinted("engine: returncellphoneInfo(imei=" + Device.IMEI + "&phonetype=" + Build.MODEL.replaceAll("\\s*", "") + "&)");
		// A default-sized screen reports no resolution.
		assertFalse(Device.console().contains("userResolution"));
	}

	@Test
	public void smallScreenReportsResolution() {
		// Qualifiers must be set before launch so the activity is created with the small landscape
		// configuration.
		RuntimeEnvironment.setQualifiers("w480dp-h320dp-land-mdpi");
		launch(null);
		assertPrinted("engine: userResolution(1)");
	}

	@Test
	public void nativeCallbackReachesEngineFromGlThread() throws Exception {
		launch(null);
		crossfire.runNativeCallback(3, "{\"a\":1}");
		// await polls, because the callback reaches the engine from another thread.
		await("engine: NativeCallback(3, {\"a\":1})");
	}

	@Test
	public void focusAndLifecycle() {
		ActivityController<crossfire> game = launch(null);
		game.windowFocusChanged(true);
		assertPrinted("engine: didOpenUnlock()");
		// Cleared so the regex sees only the output from losing focus.
		Device.clearConsole();
		game.windowFocusChanged(false);
		// (?s) lets dots span newlines, and the pattern requires menuClicked before
		// didCloseUnlock.
		assertTrue(Device.console().matches("(?s).*engine: menuClicked\\(\\).*engine: didCloseUnlock\\(\\).*"));
		game.pause().resume();
		assertPrinted("onPause++++++++");
		assertPrinted("onResume++++++++");
	}

	@Test
	public void channelIsTheManifestsOrTheDefault() {
		launch(null);
		assertEquals("baiduzhuan", GameChannel.getChannelName());
		// Purged so the relaunch initialises the SDKs again and prints a new init line.
		paysdk.shared().purgeShared();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("qmqs.t0629.z02").applicationInfo.metaData.remove("UMENG_CHANNEL");
		launch(null);
		assertPrinted("GCSdk: init game 1016 channel demo_channel_0002");
	}
}
