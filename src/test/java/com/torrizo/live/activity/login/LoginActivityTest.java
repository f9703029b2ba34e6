package com.torrizo.live.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.base.TabBaseActivity;
import com.torrizo.live.db.UserDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** QQ, WeChat and Weibo sign-in: the platform's account and profile, 10000 with that platform, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** Signs in with a platform button; the stand-in's user of that account is stored and signed in. */
	private void signIn(int button, int platform, String nickPrefix) {
		driver.start();
		driver.until(LoginActivity.class, 5000);
		driver.click(button);
		driver.until(TabBaseActivity.class, 10000);
		String account = BaseActivity.prefsUtil.getPlatformAccount();
		// userId answers 0 for an unknown account, so a positive id shows the server created or
		// found this user.
		long id = AppDriver.server.userId(platform, account);
		assertTrue(id > 0);
		assertEquals(platform, BaseActivity.prefsUtil.getPlatform());
		assertEquals(id, BaseActivity.prefsUtil.getUserId());
		assertTrue(MyApplication.userDTO.getNickName().startsWith(nickPrefix));
		// The user stored through UserDao must carry the same nickname as the one in memory.
		assertEquals(MyApplication.userDTO.getNickName(), UserDao.findUserDTOById(id).getNickName());
		assertTrue(BaseActivity.prefsUtil.isTencentLogin());
	}

	@Test
	public void qqSignIn() {
		signIn(R.id.login_qq, 2, "QQ用户");
		// For QQ, the stored platform account is the QQ open id.
		assertEquals(BaseActivity.prefsUtil.getQqOpenId(), BaseActivity.prefsUtil.getPlatformAccount());
		assertEquals("qq", BaseActivity.prefsUtil.getQqLogin());
	}

	@Test
	public void weChatSignInThroughItsCallbackScreen() {
		signIn(R.id.login_wx, 3, "微信用户");
		assertEquals("wx", BaseActivity.prefsUtil.getWxLogin());
	}

	@Test
	public void weiboSignIn() {
		signIn(R.id.login_wb, 4, "微博用户");
		// For Weibo, the stored platform account is the uid of the saved Weibo token.
		assertEquals(BaseActivity.prefsUtil.loadWeiboToken().getUid(), BaseActivity.prefsUtil.getPlatformAccount());
		assertEquals("xl", BaseActivity.prefsUtil.getXlLogin());
	}
}
