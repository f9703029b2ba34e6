package com.torrizo.live.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrizo.live.AppDriver;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.base.TabBaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: splash, socket, then the sign-in screen or, with a saved account, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartAppActivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	@Test
	public void freshInstallConnectsAndOpensSignIn() {
		driver.start();
		driver.until("the socket", 5000, () -> MyApplication.netWorkState == "CONNECT_ZC");
		driver.until(LoginActivity.class, 5000);
	}

	@Test
	public void savedAccountOpensMainTabsAndSignsInAgain() {
		driver.signInByPhone("13800000001");
		long userId = AppDriver.server.userId(1, "13800000001");
		driver.close();

		driver.start();
		driver.until(TabBaseActivity.class, 5000);
		driver.until("the second sign-in", 10000, () -> MyApplication.netWorkState == "CONNECT_LG");
		assertEquals(userId, MyApplication.userDTO.getUserId());
		assertTrue(driver.texts().contains("我的"));
	}
}
