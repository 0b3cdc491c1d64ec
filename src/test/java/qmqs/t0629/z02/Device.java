/*
 * Test support that tees System.out, so everything printed is both echoed and kept in memory. It
 * also prepares the Robolectric application with its permissions, an IMEI and the local server. It
 * offers the polling and view-search helpers used by AppTest, the tests and Play. setUp must run
 * before console captures anything.
 */
package qmqs.t0629.z02;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import maker.MakerServer;

import org.robolectric.RuntimeEnvironment;

/**
 * Plays the device for the start class and the tests: grants the manifest's permissions, gives
 * the phone an IMEI, starts the maker's-service stand-in, and keeps what reaches the console
 * (the engine's lines among it).
 */
public class Device {
	public static final String IMEI = "864512034567891";
	/**
	 * Shared by all tests; only clearConsole empties it.
	 */
	private static final ByteArrayOutputStream captured = new ByteArrayOutputStream();
	private static PrintStream original;

	public static void setUp() throws Exception {
		// The tee is installed once per JVM, so later setUp calls redo only the device setup and
		// never wrap System.out twice.
		if (original == null) {
			original = System.out;
			// Autoflush and UTF-8 make Chinese text reach the buffer whole and without delay.
			System.setOut(new PrintStream(new OutputStream() {
				@Override
				public void write(int b) {
					// Single bytes go through the synchronized array write, so both targets see
					// them in the same order.
					write(new byte[] { (byte) b }, 0, 1);
				}

				@Override
				public synchronized void write(byte[] b, int off, int len) {
					// Synchronized because HTTP and GL threads print alongside the test thread;
					// each chunk reaches both streams before the next one.
					original.write(b, off, len);
					captured.write(b, off, len);
				}
			}, true, "UTF-8"));
		}
		Application app = RuntimeEnvironment.getApplication();
		// Granting every permission the manifest requests lets the telephony and network calls run
		// without denials.
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
		MakerServer.start();
	}

	public static String console() {
		// Decodes with the same charset the PrintStream writes, so Chinese text compares
		// correctly.
		return new String(captured.toByteArray(), StandardCharsets.UTF_8);
	}

	public static void clearConsole() {
		captured.reset();
	}

	/** Lets the main looper and the background work (the GL thread, HTTP calls) run until done, or for timeoutMs. */
	public static boolean runUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
		// The loop runs at least once even for a zero timeout; with 20 ms sleeps, 5000 ms allows
		// about 250 checks.
		long end = System.currentTimeMillis() + timeoutMs;
		do {
			// Idling runs posted main-thread work, such as onFinish callbacks, before the
			// condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		return false;
	}

	/** The first text field under a view: the code dialog's or the chat screen's. */
	public static EditText findEdit(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		// Searches depth-first in child order and returns null when there is no EditText.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			EditText found = findEdit(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
