package com.torrizo.live.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.login.LoginActivity;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.activity.wode.WoDeSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What every screen does after a sign-in: offer the live left open, and sign out (asked for, or signed in elsewhere). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	/**
	 * JUnit builds a fresh instance per test, so each test gets its own driver, closed in close().
	 */
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	private long signIn(String phone) {
		driver.signInByPhone(phone);
		// Platform 1 is phone sign-in, the same number RawClient uses for phones.
		return AppDriver.server.userId(1, phone);
	}

	private void startLive() {
		driver.clickText("开播");
		driver.clickText("开始直播");
		driver.until(LiveRoomActivity.class, 5000);
	}

	/** Signed out on the app and on the socket session; the login screen in front. */
	private void assertSignedOut() {
		driver.until(LoginActivity.class, 5000);
		assertFalse(BaseActivity.prefsUtil.isLogin());
		assertEquals(0, BaseActivity.prefsUtil.getUserId());
		assertEquals("", BaseActivity.prefsUtil.getPlatformAccount());
		assertEquals("", BaseActivity.prefsUtil.getPhoneBing());
		assertNull(MyApplication.userDTO);
		assertFalse(BaseActivity.prefsUtil.isTencentLogin());
		assertFalse(MyApplication.netWorkState == "CONNECT_LG");
	}

	/** Starts a live, ends the app with the room still open, starts the app again and waits for the offer. */
	private long offerAfterLiveLeftOpen(String phone) {
		long me = signIn(phone);
		startLive();
		assertTrue(AppDriver.server.isLive(me));
		// Closing the driver ends the app without ending the live, so the server still holds the
		// room open.
		driver.close();

		// The stored sign-in survives the restart, which is why the tabs come up rather than the
		// login screen.
		driver.start();
		driver.until(TabBaseActivity.class, 5000);
		driver.clickText("我的"); // a screen of each tab is open
		driver.clickText("开播");
		// The offer can take a while to arrive, so the wait is up to 10 s, longer than the 5 s
		// used for screen switches.
		driver.until("the offer", 10000, () -> driver.dialogTexts().contains("是否回到上次的直播间？"));
		return me;
	}

	@Test
	public void liveLeftOpenIsOfferedAndDeclinedClosesIt() {
		long me = offerAfterLiveLeftOpen("13600000021");
		driver.clickDialog(R.id.bscd_cannel);
		driver.until("the room closed", 5000, () -> !AppDriver.server.isLive(me));
		assertFalse(driver.dialogTexts().contains("是否回到上次的直播间？")); // one offer, not one per screen
	}

	@Test
	public void liveLeftOpenIsOfferedAndTakenUpAgain() {
		long me = offerAfterLiveLeftOpen("13600000025");
		driver.clickDialog(R.id.bscd_sure);
		driver.until(LiveRoomActivity.class, 5000);
		// The half-second run gives any close request time to reach the server before the live is
		// checked.
		driver.run(500);
		assertTrue(AppDriver.server.isLive(me));
	}

	@Test
	public void signOutFromSettings() {
		long me = signIn("13600000022");
		driver.clickText("我的");
		driver.clickText("设置");
		driver.until(WoDeSettingActivity.class, 3000);
		driver.click(R.id.set_logout);
		driver.clickDialog(R.id.bscd_sure);
		assertSignedOut();
		// Signing out also ends the session on the server, not only in the app's preferences.
		assertFalse(AppDriver.server.isSignedIn(me));
		// back from the sign-in screen, the Me tab offers signing in
		driver.current().onBackPressed();
		driver.until(TabBaseActivity.class, 3000);
		assertTrue(driver.texts().contains("登录 | 登录后查看更多"));
		driver.clickText("登录");
		driver.until(LoginActivity.class, 3000);
	}

	@Test
	public void signedInElsewhereOnTheLiveTab() throws Exception {
		long me = signIn("13600000023");
		try (RawClient other = new RawClient("13600000023")) {
			// The same phone number resolves to the same user id on the server.
			assertEquals(me, other.userId);
			driver.until("the refused re-login", 10000, () -> driver.dialogTexts().contains("登录已失效"));
			assertEquals("登录已失效，请重新登录 | 确定", driver.dialogTexts()); // no 取消 its listener ignores
			driver.clickDialog(R.id.bscd_sure);
			assertSignedOut();
			// The server still counts the user as signed in, because the other client now holds
			// the session.
			assertTrue(AppDriver.server.isSignedIn(me));
		}
	}

	@Test
	public void signedInElsewhereInALiveRoom() throws Exception {
		// The host opens a room (13101) and the test waits for its reply, so the room exists
		// before the app enters it.
		try (RawClient host = new RawClient("13600000026").send(13101, "房间", "", "深圳")) {
			host.await(13101);
			long me = signIn("13600000024");
			driver.enterRoom(host.userId);
			try (RawClient other = new RawClient("13600000024")) {
				driver.until("the message", 10000, () -> driver.dialogTexts().contains("您的帐号于另一台手机上登录"));
				driver.run(3000); // each told once: leaving the room sends no refused login again
				// Both dialogs stay open and their texts are joined in order with " | ".
				assertEquals("登录已失效，请重新登录 | 确定 | 您的帐号于另一台手机上登录，请重新登录 | 取消 | 确定", driver.dialogTexts());
				driver.clickDialog(R.id.bscd_sure);
				assertSignedOut();
				assertTrue(AppDriver.server.isSignedIn(me));
			}
		}
	}
}
