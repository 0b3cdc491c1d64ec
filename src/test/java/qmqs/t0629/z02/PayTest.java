/*
 * Tests pay strategies and buying. A strategy string picks the SDK id and rewrites pay points.
 * Unknown or malformed strategies fall back to SDK 6 with fixed tactics. Each SDK's paid flag
 * decides whether a purchase gives smsReturn(1) or smsReturn(0) and which toast shows.
 */
package qmqs.t0629.z02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.jolopay.agent.JoloPayAgent;
import com.lyhtgh.pay.SdkPayServer;
import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTest {
	private static final String FALLBACK = "engine: SDKtext(1;1;0;0;20;1;0;0;30;2;0;0;4;2;0;1;5;2;0;0;6;3;0;0;7;3;0;0;8;4;0;0;9;4;0;0;10;5;0;0;)";

	@Test
	public void strategyForSdk5RebuildsPointsOneToTen() {
		// The first field picks SDK 5. Each comma group after the second field gives a point key,
		// number, money and two 0/1 fields.
		launch("5;7;1,2,600,1,0;3,4,800,0,1;12,9,100,0,0");
		paysdk pay = paysdk.shared();
		// Key 1 takes number 2 and money 600 from the first group.
		assertEquals(2, pay.allPoint.get(1).number);
		assertEquals(600, pay.allPoint.get(1).money);
		assertEquals(3, pay.allPoint.get(2).number); // not in the strategy: the default stays
		assertEquals(4, pay.allPoint.get(3).number);
		assertNull(pay.allPoint.get(12)); // keys above 10 are not read
		assertEquals(800, pay.money);
		// SDKtext lists the groups in order without their money field, so 1,2,600,1,0 becomes
		// 1;2;1;0.
		assertPrinted("engine: SDKtext(1;2;1;0;3;4;0;1;12;9;0;0;)");
		assertPrinted("engine: isSDK(5)");
		assertPrinted("JoloPayAgent: onCreate");
	}

	@Test
	public void sdkIdChoosesThePaySdk() {
		launch("3;1;");
		assertPrinted("engine: isSDK(3)");
		assertEquals("易接SDK初始化", ShadowToast.getTextOfLatestToast());
		// An unknown id, a zero id and an unparsable string all lead to SDK 6.
		for (String strategy : new String[] { "9;1;", "0;0;", "x" }) {
			// Cleared each round so the asserts see only that launch's output.
			Device.clearConsole();
			launch(strategy);
			assertPrinted("engine: isSDK(6)");
			assertPrinted("SdkPayServer: initSdkPayServer");
		}
		assertPrinted(FALLBACK); // a failed reply gives the fixed tactics
	}

	@Test
	public void buyThroughSdk6() throws Exception {
		launch(null);
		// SdkPayServer.paid is still false from AppTest, so the purchase fails and the engine
		// hears 0.
		crossfire.mmBuyGoodsWithIndex(10);
		await("engine: smsReturn(0)");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// Setting paid before the next buy makes it succeed.
		SdkPayServer.paid = true;
		crossfire.mmBuyGoodsWithIndex(22);
		await("engine: smsReturn(1)");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyThroughSdk5() throws Exception {
		launch("5;1;");
		crossfire.mmBuyGoodsWithIndex(10);
		await("engine: smsReturn(0)");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		JoloPayAgent.paid = true;
		crossfire.mmBuyGoodsWithIndex(20);
		await("engine: smsReturn(1)");
	}

	@Test
	public void buyThroughYijie() throws Exception {
		launch("3;1;");
		// Both attempts use index 23; only the SFCommonSDKInterface flag changes between them.
		crossfire.mmBuyGoodsWithIndex(23);
		await("engine: smsReturn(0)");
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		SFCommonSDKInterface.paid = true;
		crossfire.mmBuyGoodsWithIndex(23);
		await("engine: smsReturn(1)");
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payCodeTables() {
		crossfire game = launch(null).get();
		assertEquals("30000804062626", game.getPaycode_ydmm(2));
		// A table can hold an empty code for one index and return null for an index it lacks.
		assertEquals("", game.getPaycode_ydmm(9));
		assertNull(game.getPaycode_ydmm(1));
		assertEquals("010", game.getPaycode_ydlt(10));
		assertNull(game.getPaycode_ydlt(11));
		assertEquals("017", game.getPaycode_ydjd(14));
		assertNull(game.getPaycode_ydjd(1));
		game.returnPayInfos(3, "30000804062627", "1");
		// In the engine line, two fields that are not taken from the arguments come first, then
		// the three arguments, all joined with hyphens.
		assertPrinted("engine: returnMMPayInfo(YOUR_MM_APP_ID-youku-3-30000804062627-1)");
	}

	@Test
	public void lifecycleReachesChosenSdkAndPurgeResets() {
		launch(null);
		// Under the default SDK 6, onResume prints SdkPayServer's unInit line.
		paysdk.shared().onResume();
		assertPrinted("SdkPayServer: unInitSdkPayServer");
		launch("5;1;");
		paysdk pay = paysdk.shared();
		pay.onResume();
		pay.onDestroy();
		assertPrinted("JoloPayAgent: onResume");
		assertPrinted("JoloPayAgent: onDestroy");
		pay.purgeShared();
		// After purging, shared() returns a new object.
		assertNotSame(pay, paysdk.shared());
	}

	@Test
	public void payBeforeTheStrategyReplyFails() throws Exception {
		// create() alone runs onCreate without the later lifecycle steps, so no strategy reply has
		// been handled when sendSms runs.
		crossfire game = Robolectric.buildActivity(crossfire.class).create().get();
		paysdk.shared().onResume();
		game.sendSms(10);
		// The failure toast shows at once, while smsReturn(0) reaches the engine later and is
		// awaited.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		await("engine: smsReturn(0)");
	}
}
