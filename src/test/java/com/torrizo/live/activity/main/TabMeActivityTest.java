package com.torrizo.live.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.base.TabBaseActivity;
import com.torrizo.live.activity.login.LoginActivity;
import com.torrizo.live.activity.message.MessageActivity;
import com.torrizo.live.activity.setting.WebViewActivity;
import com.torrizo.live.activity.wode.WoDeBoxcofficeActivity;
import com.torrizo.live.activity.wode.WoDeDiamandActivity;
import com.torrizo.live.activity.wode.WoDeFansActivity;
import com.torrizo.live.activity.wode.WoDeFollowActivity;
import com.torrizo.live.activity.wode.WoDeGradeActivity;
import com.torrizo.live.activity.wode.WoDeLiveHistoryActivity;
import com.torrizo.live.activity.wode.WoDeRechargeActivity;
import com.torrizo.live.activity.wode.WoDeSettingActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.HttpHelper;

/** The Me tab: the signed-in user's profile and counts, the message dot, its entries. */
@RunWith(RobolectricTestRunner.class)
public class TabMeActivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** Gives a user an avatar through the stand-in's upload URL, as the app's avatar upload does. */
	private static void uploadAvatar(long userId) throws IOException {
		byte[] png;
		try (InputStream in = new URL(HttpHelper.host("http://img/img/avatar" + userId + ".png")).openStream()) {
			png = in.readAllBytes();
		}
		String param = URLEncoder.encode("{\"user_id\":\"" + userId + "\"}", StandardCharsets.UTF_8);
		HttpURLConnection c = (HttpURLConnection) new URL(HttpHelper.uploadImageUrl + "?param=" + param).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
		try (OutputStream out = c.getOutputStream()) {
			out.write("--b\r\nContent-Disposition: form-data; name=\"img\"; filename=\"a.png\"\r\n\r\n".getBytes());
			out.write(png);
			out.write("\r\n--b--\r\n".getBytes());
		}
		assertEquals(200, c.getResponseCode());
	}

	private String text(int id) {
		return ((TextView) TabLiveActivityTest.tab(driver).findViewById(id)).getText().toString();
	}

	@Test
	public void signedInShowsTheProfileCountsAndTopThree() throws IOException {
		try (RawClient me = TabLiveActivityTest.host("13700000201", "我的名字", "票房房间")) {
			me.send(11004, "我的签名").await(11004);
			for (int i = 0; i < 4; i++) { // four fans in my room give 4, 3, 2 and 1 flowers (1 box office each)
				try (RawClient fan = TabLiveActivityTest.user("1370000021" + i, "粉丝" + i)) {
					fan.send(12002, me.userId).await(12002);
					fan.send(13111, me.userId).await(13111);
					AppDriver.server.setDiamonds(fan.userId, 10);
					fan.send(13011, me.userId, 10001L, (short) (4 - i), (short) 1).await(13011);
					if (i == 0) {
						me.send(12002, fan.userId).await(12002);
					}
				}
			}
			me.send(13102, "tx", (short) 0).await(13102); // saved as my one video
			AppDriver.server.setDiamonds(me.userId, 77);
			uploadAvatar(me.userId);
		}
		driver.signInByPhone("13700000201");
		driver.clickText("我的");
		driver.until("the counts", 5000, () -> "4".equals(text(R.id.wo_fans_text)) && "1".equals(text(R.id.wo_live_text)));
		TabMeActivity tab = TabLiveActivityTest.tab(driver);
		assertTrue(driver.texts().contains("我的名字 | 用户ID: " + AppDriver.server.userId(1, "13700000201") + " | 我的签名"));
		assertEquals("1", text(R.id.wo_follow_text));
		assertEquals("10", text(R.id.wo_boxcoffice_text));
		assertEquals("77", text(R.id.wo_diamand_text));
		assertEquals(R.drawable.person_sex_m, resource(tab, R.id.wo_set_all));
		driver.until("the top three", 5000, () -> tab.findViewById(R.id.image_three).isShown());

		driver.until("the avatar", 5000, () -> resource(tab, R.id.wo_icon) == -1 && resource(tab, R.id.me_personal_bg_iv) == -1);
		Bitmap avatar = ((BitmapDrawable) ((ImageView) tab.findViewById(R.id.wo_icon)).getDrawable()).getBitmap();
		Bitmap background = ((BitmapDrawable) ((ImageView) tab.findViewById(R.id.me_personal_bg_iv)).getDrawable()).getBitmap();
		assertNotSame(avatar, background); // blurred from the picture the stand-in serves
		assertEquals(96, background.getWidth());
	}

	/** The resource an image view shows, -1 for a loaded picture. */
	private static int resource(Activity tab, int id) {
		return shadowOf(((ImageView) tab.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aNewMessageShowsTheRedDotUntilMessagesAreOpened() throws IOException {
		driver.signInByPhone("13700000220");
		driver.clickText("我的");
		View dot = TabLiveActivityTest.tab(driver).findViewById(R.id.wo_msg_red);
		assertTrue(dot.isShown()); // the welcome notice (12021)
		driver.clickText("消息");
		driver.until(MessageActivity.class, 3000).onBackPressed();
		driver.until(TabBaseActivity.class, 3000);
		assertFalse(dot.isShown());

		try (RawClient friend = new RawClient("13700000221")) {
			assertEquals(1, friend.chat(AppDriver.server.userId(1, "13700000220"), "你好"));
			driver.until("the red dot", 5000, dot::isShown);
		}
	}

	@Test
	public void eachEntryOpensItsScreen() {
		driver.signInByPhone("13700000230");
		driver.clickText("我的");
		Object[][] entries = {{"消息", MessageActivity.class}, {"设置", WoDeSettingActivity.class},
				{"直播", WoDeLiveHistoryActivity.class}, {"关注", WoDeFollowActivity.class}, {"粉丝", WoDeFansActivity.class},
				{"票房", WoDeBoxcofficeActivity.class}, {"钻石", WoDeDiamandActivity.class}, {"充值", WoDeRechargeActivity.class},
				{"我的等级", WoDeGradeActivity.class}, {"意见反馈", WebViewActivity.class}, {"关于我们", WebViewActivity.class}};
		for (Object[] entry : entries) {
			driver.clickText((String) entry[0]);
			@SuppressWarnings("unchecked")
			Activity screen = driver.until((Class<? extends Activity>) entry[1], 3000);
			screen.onBackPressed();
			driver.until(TabBaseActivity.class, 3000);
		}
		TabMeActivity tab = TabLiveActivityTest.tab(driver);
		tab.findViewById(R.id.wo_icon).performClick();
		assertTrue(TabMeActivity.getPhotoImageWindow(tab).isShowing());
	}

	@Test
	public void signedOutShowsTheSignInBlock() {
		driver.signInByPhone("13700000240");
		driver.clickText("我的");
		driver.clickText("设置");
		driver.until(WoDeSettingActivity.class, 3000);
		driver.click(R.id.set_logout);
		driver.clickDialog(R.id.bscd_sure);
		driver.until(LoginActivity.class, 5000).onBackPressed();
		driver.until(TabBaseActivity.class, 3000);
		assertTrue(driver.texts().contains("登录 | 登录后查看更多"));
		driver.clickText("登录");
		driver.until(LoginActivity.class, 3000);
	}
}
