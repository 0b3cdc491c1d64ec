/*
 * Hosts crossfire under Robolectric and drives it from standard input. main runs this class
 * through JUnit so the Robolectric runner sets up Android. play reads one command per line, calls
 * into the game, lets the device run for about 800 ms, then prints any new toast, open dialog,
 * started intent and chat rows. front follows the screen on top: it switches to ChatActivity when
 * its intent starts and back to the game when that screen finishes.
 */
package qmqs.t0629.z02;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.gmonline.ChatActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric hosts the game, this class plays the device and the engine. It launches
 * crossfire, then reads one command a line from standard input (see README) and after each prints
 * what a player would see. The engine's lines ("engine: ...") print as they come.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * The toast already printed, so show reports each toast once.
	 */
	private Toast lastToast;

	public static void main(String[] args) {
		// Running through JUnitCore makes RobolectricTestRunner build the Android environment
		// before play runs.
		Result result = JUnitCore.runClasses(Play.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// Exit status is 0 only when play finished without a failure.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		Device.setUp();
		ActivityController<crossfire> game = Robolectric.buildActivity(crossfire.class).setup();
		Activity front = game.get();
		show(front);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// The loop ends at the end of input or on quit.
		for (String line; (line = in.readLine()) != null;) {
			// Only the first space splits, so arguments keep their spaces: "callback 3 {"a": 1}"
			// gives callback and the rest "3 {"a": 1}".
			String[] words = line.trim().split(" ", 2);
			String arg = words.length > 1 ? words[1] : "";
			// The dialog is read before the command runs, so type and ok act on the dialog open at
			// that moment.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			boolean dialogOpen = dialog != null && dialog.isShowing();
			try {
				switch (words[0]) {
				case "buy":
					crossfire.mmBuyGoodsWithIndex(Integer.parseInt(arg));
					break;
				case "phone":
					crossfire.callPhone(Integer.parseInt(arg));
					break;
				case "callback":
					String[] call = arg.split(" ", 2);
					// A missing callback text is passed as an empty string.
					crossfire.runNativeCallback(Integer.parseInt(call[0]), call.length > 1 ? call[1] : "");
					break;
				case "paycode":
					String[] table = arg.split(" ");
					int id = Integer.parseInt(table[1]);
					// Any table name other than ydmm or ydlt reads the ydjd table.
					System.out.println("paycode: " + (table[0].equals("ydmm") ? game.get().getPaycode_ydmm(id)
							: table[0].equals("ydlt") ? game.get().getPaycode_ydlt(id) : game.get().getPaycode_ydjd(id)));
					break;
				case "payinfo":
					String[] info = arg.split(" ");
					game.get().returnPayInfos(Integer.parseInt(info[0]), info[1], info[2]);
					break;
				case "focus":
					game.windowFocusChanged("on".equals(arg));
					break;
				case "pause":
					game.pause();
					break;
				case "resume":
					game.resume();
					break;
				case "type":
					// Types into the open dialog's first field, otherwise into the front screen's
					// first field, such as the chat input.
					Device.findEdit(dialogOpen ? dialog.getWindow().getDecorView() : front.getWindow().getDecorView()).setText(arg);
					break;
				case "ok":
					// With no dialog this throws, and the catch reports it as cannot.
					dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
					break;
				case "send":
					// On a screen without this button the click throws, and the catch reports it.
					front.findViewById(R.id.btn_send).performClick();
					break;
				case "back":
					front.findViewById(R.id.btn_back).performClick();
					break;
				case "quit":
					return;
				default:
					System.out.println("commands: buy N, phone N, callback N TEXT, paycode ydmm|ydlt|ydjd N, payinfo N CODE STATUS, focus on|off, pause, resume, type TEXT, ok, send, back, quit");
				}
			} catch (RuntimeException e) {
				// Parse errors, missing arguments and missing views all land here, and the loop
				// goes on with the next line.
				System.out.println("cannot: " + line + " (" + e + ")");
			}
			// A condition that never holds makes runUntil idle and sleep for the whole 800 ms, so
			// background replies have time to arrive.
			Device.runUntil(() -> false, 800);
			// Each started intent is printed once; only ChatActivity intents become a real
			// activity.
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started != null) {
				System.out.println("intent: " + started.toUri(0));
				if (started.getComponent() != null && started.getComponent().getClassName().equals(ChatActivity.class.getName())) {
					front = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
				}
			}
			// back finishes the chat, so the game becomes the front screen again.
			if (front.isFinishing()) {
				front = game.get();
				System.out.println("back to the game");
			}
			show(front);
		}
	}

	private void show(Activity front) {
		Toast toast = ShadowToast.getLatestToast();
		// Compared by identity, so a new toast with the same text is still printed.
		if (toast != null && toast != lastToast) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			lastToast = toast;
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only a dialog that is still showing is printed; a dismissed one stays the latest but is
		// skipped.
		if (dialog != null && dialog.isShowing()) {
			ShadowAlertDialog shadow = shadowOf(dialog);
			System.out.println("dialog: " + shadow.getTitle() + (TextUtils.isEmpty(shadow.getMessage()) ? "" : " - " + shadow.getMessage()));
		}
		if (front instanceof ChatActivity) {
			ViewGroup rows = (ViewGroup) front.findViewById(R.id.content);
			System.out.println("chat screen, " + rows.getChildCount() + " rows:");
			for (int i = 0; i < rows.getChildCount(); i++) {
				View row = rows.getChildAt(i);
				// A row whose root LinearLayout has right horizontal gravity counts as the
				// player's; addRow inflates a different layout for each side.
				boolean mine = (((LinearLayout) row).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
				System.out.println("  " + (mine ? "me" : "service") + " " + ((TextView) row.findViewById(R.id.tv_chat_time)).getText()
						+ " " + ((TextView) row.findViewById(R.id.tv_chat_content)).getText());
			}
		}
	}
}
