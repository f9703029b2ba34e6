/*
 * Checks the account and security screen, reached through the Me tab's settings, for a phone
 * account and for a Weibo account. Each binding is checked twice: on screen, by the account text
 * that replaces "未绑定", and on the server, by asking AppDriver.server which user id the bound
 * account resolves to, which must be the signed-in user. Phone binding reuses the phone sign-in
 * screen, with the SMS code read back from the server.
 */
package com.torrizo.live.activity.setting;

import static org.junit.Assert.assertEquals;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.TabBaseActivity;
import com.torrizo.live.activity.login.LoginActivity;
import com.torrizo.live.activity.login.LoginPhoneAcitivity;
import com.torrizo.live.activity.wode.WoDeSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account and security: what is bound, and binding a phone (through the phone screen), QQ, WeChat and Weibo. */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** Opens the security screen from the settings of the Me tab; returns the signed-in user's id. */
	private long openSecurity() {
		driver.clickText("我的");
		driver.clickText("设置");
		driver.until(WoDeSettingActivity.class, 3000);
		driver.click(R.id.set_security);
		driver.until(SecurityActivity.class, 3000);
		// Reads the id the app saved at sign-in rather than asking the server.
		return BaseActivity.prefsUtil.getUserId();
	}

	/** Clicks a platform row and waits for the account the binding shows; returns that account. */
	private String bind(int row, int shownId) {
		driver.click(row);
		// WeChat's answer comes through the app's WXEntryActivity, opened over this screen
		driver.until("the binding", 5000, () -> driver.current() instanceof SecurityActivity && !"未绑定".equals(driver.text(shownId)));
		return driver.text(shownId);
	}

	/** Binds a phone number through the phone screen in bind mode (code, then 10004). */
	private void bindPhone(String phone) {
		driver.click(R.id.security_phone);
		driver.until(LoginPhoneAcitivity.class, 3000);
		// The phone screen is reused for binding, and in bind mode its main button reads "绑定".
		assertEquals("绑定", driver.text(R.id.logo_btn));
		driver.type(R.id.logo_phone, phone);
		driver.click(R.id.logo_code_btn);
		// The server is polled until it has issued a code for this number, and that code is then
		// typed in.
		driver.until("the SMS code", 5000, () -> AppDriver.server.smsCode(phone) != null);
		driver.type(R.id.logo_code, AppDriver.server.smsCode(phone));
		driver.click(R.id.logo_btn);
		driver.until(SecurityActivity.class, 5000);
	}

	@Test
	public void phoneAccountBindsQqWeChatAndWeibo() {
		driver.signInByPhone("13600000031");
		long me = openSecurity();
		assertEquals("13600000031", driver.text(R.id.security_phone_txt));
		assertEquals("未绑定", driver.text(R.id.security_qq_txt));
		assertEquals(me, AppDriver.server.userId(2, bind(R.id.security_qq, R.id.security_qq_txt)));
		assertEquals(me, AppDriver.server.userId(3, bind(R.id.security_wx, R.id.security_wx_txt)));
		assertEquals(me, AppDriver.server.userId(4, bind(R.id.security_wb, R.id.security_wb_txt)));
		// Tapping a row that is already bound only shows the "已绑定" toast.
		driver.click(R.id.security_qq);
		assertEquals("已绑定", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weiboAccountBindsItsOwnPhoneNotAnotherAccounts() {
		driver.signInByPhone("13600000032");
		// Closing the driver and clearing the saved prefs makes the restart open LoginActivity
		// with no saved session, so the Weibo login makes a new account.
		driver.close();
		BaseActivity.prefsUtil.clearAll();
		driver.start();
		driver.until(LoginActivity.class, 5000);
		driver.click(R.id.login_wb);
		driver.until(TabBaseActivity.class, 10000);
		long me = openSecurity();
		assertEquals(BaseActivity.prefsUtil.getPlatformAccount(), driver.text(R.id.security_wb_txt));
		assertEquals("未绑定", driver.text(R.id.security_phone_txt));

		bindPhone("13600000032");
		// The phone already has its own account from the first sign-in, so binding is refused and
		// the row stays unbound.
		assertEquals("用户已存在，请退出后再登陆", ShadowToast.getTextOfLatestToast());
		assertEquals("未绑定", driver.text(R.id.security_phone_txt));
		bindPhone("13600000033");
		assertEquals("13600000033", driver.text(R.id.security_phone_txt));
		// The bound phone now resolves to the Weibo user's id.
		assertEquals(me, AppDriver.server.userId(1, "13600000033"));
	}
}
