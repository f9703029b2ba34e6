/*
 * Drives a cold start of the app through AppDriver and checks what the splash decides. A fresh
 * install gets one launcher shortcut, one ad notice to the server, a socket connection and the
 * sign-in screen after 1500 ms. A saved account goes to the main tabs after 1000 ms and signs in
 * again without repeating the first-run work. Broadcast and report counts are taken before each
 * start, since earlier tests leave entries in both. Each test ends by closing the driver.
 */
package com.torrizo.live.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import com.torrizo.live.AppDriver;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.base.TabBaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: splash, socket, then the sign-in screen or, with a saved account, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartAppActivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/**
	 * Counts every shortcut broadcast the application has sent so far, so callers check a total
	 * rather than look for one intent.
	 */
	private long shortcuts() {
		return shadowOf(driver.app()).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
	}

	private static long adNotices() {
		// Spaces are stripped before matching so the type field is found whatever spacing the
		// report's JSON uses; the server is a static field shared by all tests, so callers compare
		// against a count taken earlier.
		return AppDriver.server.reports().stream().filter(r -> r.contains("adsStatistics") && r.replace(" ", "").contains("\"type\":\"4\"")).count();
	}

	/** The splash opens nothing before its delay from the start has passed, and the given screen when it has. */
	private void opensAfter(long started, long delay, Class<?> screen) {
		// Worked example: started at 1000, delay 1500, clock at 1200 once start returns; the first
		// idle runs 1250 ms to 2450, where nothing may have opened yet, and the next 50 ms reaches
		// 2500, where the screen must be the next started activity.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idleFor(Duration.ofMillis(started + delay - 50 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(driver.app()).peekNextStartedActivity());
		looper.idleFor(Duration.ofMillis(50));
		assertEquals(screen.getName(), shadowOf(driver.app()).peekNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void freshInstallConnectsAndOpensSignIn() throws Exception {
		// Taken before start so only the notice from this start is counted.
		long notices = adNotices();
		long started = SystemClock.uptimeMillis();
		driver.start();
		assertEquals(1, shortcuts());
		// The first-run flag is already cleared when start returns; the saved-account test relies
		// on this to see no second shortcut.
		assertFalse(BaseActivity.prefsUtil.isFirstRun());
		opensAfter(started, 1500, LoginActivity.class);
		driver.until("the socket", 5000, () -> MyApplication.netWorkState == "CONNECT_ZC");
		driver.until(LoginActivity.class, 5000);
		driver.until("the ad notice", 5000, () -> adNotices() == notices + 1);
		for (ActivityInfo screen : driver.app().getPackageManager().getPackageInfo(driver.app().getPackageName(),
				PackageManager.GET_ACTIVITIES).activities) {
			// Class.forName throws ClassNotFoundException for a missing class, which the test
			// declares, so JUnit reports it as a failure.
			Class.forName(screen.name); // every screen the manifest declares exists
		}
	}

	@Test
	public void savedAccountOpensMainTabsAndSignsInAgain() {
		driver.signInByPhone("13800000001");
		// Read before closing so the restored session can be checked against the server's id for
		// this phone.
		long userId = AppDriver.server.userId(1, "13800000001");
		driver.close();

		long notices = adNotices();
		long started = SystemClock.uptimeMillis(); // the app's own start-up may already let main-looper time pass
		driver.start();
		opensAfter(started, 1000, TabBaseActivity.class);
		driver.until(TabBaseActivity.class, 5000);
		driver.until("the second sign-in", 10000, () -> MyApplication.netWorkState == "CONNECT_LG");
		assertEquals(userId, MyApplication.userDTO.getUserId());
		assertTrue(driver.texts().contains("我的"));
		// not a first run: no second shortcut, no second install notice
		assertEquals(1, shortcuts());
		assertEquals(notices, adNotices());
	}
}
