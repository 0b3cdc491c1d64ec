/*
 * Tests the engine's phone commands through crossfire.callPhone: 5 opens the activation dialog, 1
 * dials, 2 exits, 6 and 7 show notice toasts, and 20 hands a user id to the engine.
 */
package qmqs.t0629.z02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.security.Permission;

import maker.MakerServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class CommandTest extends AppTest {
	/**
	 * Toast for a rejected code, an unreachable service and command 6.
	 */
	private static final String FAILED = "兑换失败，无效的激活码或网络连接失败！";

	private static void redeem(String code) {
		crossfire.callPhone(5);
		// Idling lets the dialog posted by callPhone(5) show before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请输入激活码", shadowOf(dialog).getTitle());
		Device.findEdit(dialog.getWindow().getDecorView()).setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void activationCode() throws Exception {
		launch(null);
		redeem("20150702");
		await("engine: mmjhm({");
		// The accepted code reaches the engine as the opcode field of mmjhm's JSON.
		assertTrue(Device.console().contains("\"opcode\":\"20150702\""));
		redeem("1");
		awaitToast(FAILED);
	}

	@Test
	public void activationWithoutServiceAndNoticeToasts() throws Exception {
		launch(null);
		// With the server stopped, the code that succeeds in activationCode fails with the toast.
		MakerServer.stop();
		redeem("20150702");
		awaitToast(FAILED);
		crossfire.callPhone(7);
		awaitToast("领取成功 黄金武器*1，飞机轰炸*10，手雷*50,AK47*1领取成功！");
		crossfire.callPhone(6);
		awaitToast(FAILED);
	}

	@Test
	public void dialsServicePhone() {
		launch(null);
		crossfire.callPhone(1);
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01000000000", dial.getDataString());
	}

	@Test
	public void exitFinishesAndExitsProcess() {
		crossfire game = launch(null).get();
		int[] status = { -1 };
		// The manager permits every check but traps System.exit: it saves the status and throws,
		// so the JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit trapped");
			}
		});
		try {
			crossfire.callPhone(2);
			shadowOf(Looper.getMainLooper()).idle();
			// Reached only if no exit was attempted.
			fail("the process did not exit");
		} catch (SecurityException trapped) {
			assertEquals(0, status[0]);
			assertTrue(game.isFinishing());
		} finally {
			// Removed in finally so that later tests run without it.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void userIdReachesEngine() {
		launch(null);
		crossfire.callPhone(20);
		shadowOf(Looper.getMainLooper()).idle();
		String first = crossfire.showText;
		assertPrinted("engine: yhid(" + first + ")");
		// The id is a positive decimal without a leading zero, and a second call gives the same
		// id.
		assertTrue(first.matches("[1-9][0-9]*"));
		crossfire.callPhone(20);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(first, crossfire.showText);
	}
}
