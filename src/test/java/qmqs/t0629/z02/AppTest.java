/*
 * Base class for the Robolectric tests. Before each test it readies Device, clears the strategy
 * system property and the three SDKs' paid flags, drops paysdk's shared state, and empties the
 * console. Helpers launch crossfire with an optional strategy and poll the console or the latest
 * toast for up to five seconds.
 */
package qmqs.t0629.z02;

import static org.junit.Assert.assertTrue;

import com.gcsdk.gcsdk.core.GCSdk;
import com.jolopay.agent.JoloPayAgent;
import com.lyhtgh.pay.SdkPayServer;
import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The device as the tests start it: unpaid stand-ins, no pay strategy, an empty console. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void startDevice() throws Exception {
		Device.setUp();
		// A strategy left by an earlier launch(strategy) would otherwise steer this test's launch.
		System.clearProperty(GCSdk.STRATEGY);
		SdkPayServer.paid = false;
		JoloPayAgent.paid = false;
		SFCommonSDKInterface.paid = false;
		// Purging only happens once a crossfire has been created, so pay state from a previous
		// test does not carry over.
		if (crossfire.instance != null) {
			paysdk.shared().purgeShared();
		}
		// Cleared last, so output from the reset does not count toward assertions.
		Device.clearConsole();
	}

	/** Starts crossfire as the host does, with the given pay strategy (null: none). */
	protected static ActivityController<crossfire> launch(String strategy) {
		if (strategy != null) {
			System.setProperty(GCSdk.STRATEGY, strategy);
		}
		// setup runs create, start, postCreate, resume and visible, so the game is fully started
		// on return.
		return Robolectric.buildActivity(crossfire.class).setup();
	}

	protected static void await(String text) throws InterruptedException {
		assertTrue("never printed: " + text, Device.runUntil(() -> Device.console().contains(text), 5000));
	}

	protected static void awaitToast(String text) throws InterruptedException {
		assertTrue("no toast: " + text, Device.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	protected static void assertPrinted(String text) {
		assertTrue("not printed: " + text, Device.console().contains(text));
	}
}
