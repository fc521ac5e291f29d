/*
 * Tests drive ZombieWalkActivity through its static entry points under Robolectric and check what
 * reaches the UC SDK, the Testin agent and the engine by reading the log messages written under
 * the tags "UCGameSDK", "TestinAgent" and "game". Each test gets a freshly set-up activity, and
 * the @After step clears the SDK's paid flag. Calls posted to the main thread stay queued until
 * idle() runs them. Several tests therefore assert an empty "game" log before idle() and the
 * expected callbacks after it, which shows that the work was posted rather than run at once.
 */
package com.zalneren.zombiewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.EditText;

import cn.uc.gamesdk.UCGameSDK;

import com.ngds.pad.ControllerListener;
import com.ngds.pad.PadKeyEvent;
import com.ngds.pad.PadServiceBinder;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Each job from the entry point that Android or the engine calls; the engine's side is read from the log "game". */
@RunWith(RobolectricTestRunner.class)
public class ZombieWalkActivityTest {

	private ActivityController<ZombieWalkActivity> controller;
	private ZombieWalkActivity activity;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so everything its start
		// registers is already in place when a test begins.
		controller = Robolectric.buildActivity(ZombieWalkActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void unpay() {
		// defaultSDK() returns one shared instance, so a paid flag left set would make later
		// tests' payments succeed.
		UCGameSDK.defaultSDK().paid = false;
	}

	/**
	 * Gives the messages for one tag in the order they were logged, so tests can compare the whole
	 * list through its toString().
	 */
	private static List<String> log(String sTag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(sTag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static void idle() {
		// Runs the tasks queued on the main looper; posted work does not run before this call.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startKeepsScreenOnAndRegistersWithThePadUntilPause() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals("init(ZombieWalkActivity)", log("TestinAgent").get(0));
		// PadServiceBinder is a singleton, so this is the listener that the activity registered;
		// pausing must clear it.
		assertSame(activity, PadServiceBinder.getInstance(activity).getListener());
		controller.pause();
		assertNull(PadServiceBinder.getInstance(activity).getListener());
	}

	@Test
	public void loginAfterInitGivesTheEngineTheSid() {
		// The third argument becomes AUTH_PLATFORM_TARGET, as the next assertion checks.
		ZombieWalkActivity.ShowLoginDialog(0, 0, 7);
		idle();
		// Each login makes a new random sid, so it is read back here rather than fixed in the
		// expectations.
		String sSid = UCGameSDK.defaultSDK().getSid();
		assertEquals(7, AuthConfig.AUTH_PLATFORM_TARGET);
		assertEquals("[LoginAuth(1, http://sdk.g.uc.cn/ss#debug=false, " + sSid + ", uc)]", log("game").toString());
		assertTrue(log("UCGameSDK").contains("showFloatButton(0.0, 80.0, true)"));
		assertTrue(log("TestinAgent").contains("setUserInfo(" + sSid + ")"));
	}

	@Test
	public void logoutNotifiesTheEngineAndQuitFinishes() {
		ZombieWalkActivity.LogoutGame(0);
		// An argument of 0 still reports LogoutAuth(-1) to the engine but leaves the activity
		// running; the argument 1 finishes it.
		assertEquals("[LogoutAuth(-1)]", log("game").toString());
		assertFalse(activity.isFinishing());
		ZombieWalkActivity.LogoutGame(1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void userCenterOpensOnTheUiThreadAndReturnsToTheGame() throws Exception {
		Thread engine = new Thread(ZombieWalkActivity::ShowUserCenter);
		engine.start();
		// After join() the engine thread is done, so an empty "game" log shows that ReturnGame was
		// posted to the UI thread and not called directly.
		engine.join();
		assertTrue(log("game").isEmpty());
		idle();
		assertEquals("[ReturnGame()]", log("game").toString());
	}

	@Test
	public void zoneReachesTheSdk() {
		ZombieWalkActivity.NotifyZone("s1", "hero");
		// The role text is passed to the SDK both as role and as role name.
		assertEquals("[notifyZone(s1, hero, hero)]", log("UCGameSDK").toString());
	}

	@Test
	public void paymentTellsTheEngineOnlyWhenPaid() {
		ZombieWalkActivity.PaymentAuth("r1", "s2", 6, "o", "i", "k");
		idle();
		// With paid false the SDK answers without an order, so the engine hears nothing;
		// customInfo is the role id and server text joined by "#", and the int 6 arrives as 6.0.
		assertEquals("[pay(customInfo=r1#s2, serverId=0, roleId=r1, roleName=null, amount=6.0)]", log("UCGameSDK").toString());
		assertTrue(log("game").isEmpty());

		UCGameSDK.defaultSDK().paid = true;
		ZombieWalkActivity.PaymentAuth("r1", "s2", 6, "o", "i", "k");
		idle();
		assertEquals(1, log("game").size());
		// Exactly one callback, whose order id ends in "@uc", with the same amount.
		assertTrue(log("game").get(0), log("game").get(0).matches("PaymentSucceeded\\(.+@uc, 6\\.0\\)"));
	}

	@Test
	public void paymentOfGoodsCarriesTheGoods() {
		UCGameSDK.defaultSDK().paid = true;
		ZombieWalkActivity.PaymentAuthEx("r1", "s2", 12, "gem10", "a", "b", "c", "d");
		idle();
		// The goods text is appended as a third "#" part, and the role id doubles as the role
		// name.
		assertEquals("[pay(customInfo=r1#s2#gem10, serverId=0, roleId=r1, roleName=r1, amount=12.0)]", log("UCGameSDK").toString());
		assertTrue(log("game").get(0), log("game").get(0).matches("PaymentSucceeded\\(.+@uc, 12\\.0\\)"));
	}

	@Test
	public void exitDialogEndsTheGame() {
		ZombieWalkActivity.AuthBack();
		idle();
		assertEquals("[SdkExitGame()]", log("game").toString());
	}

	@Test
	public void roleReportTypesAndTooShortExtend() throws Exception {
		// Logging in first gives the role reports a non-null sid to use as roleId.
		ZombieWalkActivity.ShowLoginDialog(0, 0, 1);
		idle();
		ZombieWalkActivity.ReportRoleData(3010, 4, "hero", "Zone#!&x");
		ZombieWalkActivity.ReportRoleData(3001, 4, "hero", "Zone#!&x");
		ZombieWalkActivity.ReportRoleData(3002, 4, "hero", "Zone#!&x#!&y");
		ZombieWalkActivity.ReportRoleData(3000, 4, "hero", "Zone");
		// The first two entries come before the role reports; of the four calls only three yield a
		// report, so the fourth adds none.
		List<String> reports = log("UCGameSDK").subList(2, log("UCGameSDK").size());
		assertEquals(3, reports.size());
		assertTrue(reports.get(0).startsWith("submitExtendData(loginGameRole, "));
		assertTrue(reports.get(1).startsWith("submitExtendData(levelUp, "));
		assertTrue(reports.get(2).startsWith("submitExtendData(createRole, "));
		// The JSON runs from the first '{' to just before the closing ')'.
		JSONObject json = new JSONObject(reports.get(0).substring(reports.get(0).indexOf('{'), reports.get(0).length() - 1));
		assertEquals(UCGameSDK.defaultSDK().getSid(), json.getString("roleId"));
		assertEquals("hero", json.getString("roleName"));
		assertEquals("3", json.getString("roleLevel"));
		assertEquals("4", json.getString("zoneId"));
		// The zone name is the extend text before its first "#!&", and the zone id is the second
		// argument.
		assertEquals("Zone", json.getString("zoneName"));
	}

	@Test
	public void textInputComesBackToTheEngine() {
		ZombieWalkActivity.ShowInput(5, "old");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The started intent is only recorded, so the test builds InputActivity from it by hand.
		InputActivity input = Robolectric.buildActivity(InputActivity.class, intent).setup().get();
		EditText editText = input.findViewById(R.id.input_text);
		assertEquals("old", editText.getText().toString());
		editText.setText("typed");
		input.findViewById(R.id.input_ok).performClick();
		assertEquals("[InputOver(5, typed)]", log("game").toString());
		assertTrue(input.isFinishing());
	}

	@Test
	public void runNoticeSendsOneRequestAndNoneForAnEmptyUrl() throws Exception {
		final BlockingQueue<String> queries = new LinkedBlockingQueue<>();
		// Port 0 lets the system pick a free port; each request's query goes into the queue.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			queries.add(exchange.getRequestURI().getQuery());
			// A length of -1 sends the 200 with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			ZombieWalkActivity.NotifyRunMe("", "uid=1", "uc");
			ZombieWalkActivity.NotifyRunMe("http://127.0.0.1:" + server.getAddress().getPort() + "/run", "uid=7", "uc");
			assertEquals("uid=7&platform=uc", queries.poll(10, TimeUnit.SECONDS));
			// Nothing more arrives within a second, so the call with the empty URL sent no
			// request.
			assertNull(queries.poll(1, TimeUnit.SECONDS));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void awardTokenIsKeptForTheAvatar() {
		ZombieWalkActivity.SetAwardNotifyToken("hero", "tok");
		// The token lands in the private preferences "AwardNotifyToken", keyed by the avatar name.
		assertEquals("tok", activity.getSharedPreferences("AwardNotifyToken", Context.MODE_PRIVATE).getString("hero", null));
	}

	@Test
	public void padKeysReachTheEngineOnTheUiThread() throws Exception {
		// The listener the activity registered at start, called here from a thread that stands in
		// for the pad.
		final ControllerListener listener = PadServiceBinder.getInstance(activity).getListener();
		Thread pad = new Thread(() -> {
			listener.onKeyDown(5, new PadKeyEvent());
			listener.onKeyUp(5, new PadKeyEvent());
		});
		pad.start();
		pad.join();
		assertTrue(log("game").isEmpty());
		idle();
		// A key-down reaches the engine with 1 and a key-up with 0, each with the key code, and
		// only after idle().
		assertEquals("[OnStickKeyChange(1, 5), OnStickKeyChange(0, 5)]", log("game").toString());
	}
}
