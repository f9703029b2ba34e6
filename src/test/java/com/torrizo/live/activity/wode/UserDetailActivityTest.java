/*
 * Opens another user's page, and one's own, from the search and checks the header, profile, follow
 * and block buttons, replays, WeChat sharing and entering the live room. The first test builds the
 * other user with a RawClient beforehand: a profile, a signature, a cover upload, a saved replay,
 * an open room and gifts from four fans. openFromSearch types the nickname, waits for the first
 * result row to be that user and taps it, and loaded then waits until the page holds the user.
 * Every follow, block and room step is confirmed both on screen and on AppDriver.server.
 */
package com.torrizo.live.activity.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.activity.main.MainSearchActivity;
import com.torrizo.live.activity.main.MainSearchActivityTest;
import com.torrizo.live.view.refresh.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.live.AppConstants;
import app.live.HttpHelper;
import app.live.UserInfo3;

/** Another user's page (and one's own), reached from the search (its 私信: ChatActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** Searches a nickname from the Me tab's follow list and opens the first user found. */
	private UserDetailActivity openFromSearch(String nick) {
		MainSearchActivity search = MainSearchActivityTest.openSearch(driver);
		driver.type(R.id.m_search_edit, nick);
		ListView list = ((PullToRefreshListView) search.findViewById(R.id.m_search_lv)).getRefreshableView();
		// The first result sits right after the header views, so its position equals the header
		// count.
		int row = list.getHeaderViewsCount();
		driver.until("the search", 3000, () -> list.getCount() > row && nick.equals(((UserInfo3) list.getItemAtPosition(row)).getNickName()));
		// Uses the position as a child index, which holds while the list is scrolled to its top.
		list.performItemClick(list.getChildAt(row), row, row);
		driver.run(100);
		return loaded(driver);
	}

	/** The user page in front, once it has the user (10021). */
	public static UserDetailActivity loaded(AppDriver driver) {
		UserDetailActivity page = driver.until(UserDetailActivity.class, 3000);
		// The page is only usable once getUserInfo gives non-null.
		driver.until("the user", 5000, () -> UserDetailActivity.getUserInfo(page) != null);
		return page;
	}

	private static int resId(View screen, int id) {
		// Robolectric records the resource a drawable was made from, so an icon can be compared by
		// resource id.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void anotherUsersPage() throws Exception {
		try (RawClient host = new RawClient("13800080021")) {
			// This nickname, birthday and city pair are what the later checks of the name, age,
			// city and sex icon rely on.
			host.send(11002, "甲主播八", (byte) 1, "19950321", "广东", "深圳").await(11002);
			host.send(11004, "唱歌的").await(11004);
			File cover = File.createTempFile("cover", ".png");
			Files.write(cover.toPath(), new byte[] { 1, 2, 3 });
			HttpHelper.uploadImage(HttpHelper.uploadImageUrl, cover, "{\"user_id\":\"" + host.userId + "\",\"type\":\"zbbj\"}");
			host.savedLive("第一场", "tx第一场");
			// The host goes live, which the page shows as "直播中" and which makes the enter-room
			// button visible.
			host.send(13101, "在播", "", "").await(13101);
			for (int i = 1; i <= 4; i++) {
				try (RawClient fan = new RawClient("1380008002" + (i + 1))) {
					AppDriver.server.setDiamonds(fan.userId, 100);
					fan.enter(host.userId);
					// Four fans, each with 100 diamonds, send 1 to 4 of gift 10001, so the page
					// has at least three givers for its contribution podium.
					fan.send(13011, host.userId, 10001L, (short) i, (short) 1).await(13011);
				}
			}
			driver.signInByPhone("13800080026");
			long me = MyApplication.userDTO.getUserId();
			UserDetailActivity page = openFromSearch("甲主播八");

			assertTrue(driver.texts(), driver.texts().contains("甲主播八 | 1 | 直播中 | 0 | 关注 | 0 | 粉丝 | 0 | 送出 | 关注"));
			driver.clickText("资料");
			// The age is worked out from today's date, so the check holds on any day.
			int age = Period.between(LocalDate.of(1995, 3, 21), LocalDate.now()).getYears();
			assertTrue(driver.texts(), driver.texts().contains(host.userId + " | 复制 | 年龄 | " + age + "岁 | 城市 | 广东深圳 | 个性签名 | 唱歌的"));
			View root = page.getWindow().getDecorView();
			// The zodiac icon is chosen from the table by the birthday.
			assertEquals(AppConstants.zodiacIcons[3], resId(root, R.id.f_xz));
			assertEquals(R.drawable.person_sex_m, resId(root, R.id.f_sex));
			assertEquals(View.VISIBLE, page.findViewById(R.id.title_btn_right_layout).getVisibility());
			assertEquals(View.VISIBLE, page.findViewById(R.id.box_three_icon_re).getVisibility());

			driver.click(R.id.friend_lin_gz);
			// Each follow tap is checked on the server as well as on the label.
			driver.until("the follow", 3000, () -> AppDriver.server.isFollowing(me, host.userId) && driver.texts().contains("已关注"));
			driver.click(R.id.friend_lin_gz);
			driver.until("the unfollow", 3000, () -> !AppDriver.server.isFollowing(me, host.userId) && !driver.texts().contains("已关注"));

			driver.clickText("回放");
			driver.until("the replays", 3000, () -> driver.texts().contains("第一场"));
			// Replays of another user offer no delete.
			assertFalse(driver.texts().contains("删除"));

			driver.clickText("分享");
			driver.clickPopup(R.id.onClickWx);
			// MyApplication.api here keeps a list of the requests sent to WeChat; the last one is
			// the share.
			java.util.List<?> sent = ((WXAPIFactory.Api) MyApplication.api).sent;
			SendMessageToWX.Req shared = (SendMessageToWX.Req) sent.get(sent.size() - 1);
			assertTrue(shared.message.mediaObject.webpageUrl.endsWith("personal_home.html?id=" + host.userId));

			driver.clickText("拉黑");
			driver.clickDialog(R.id.bscd_sure);
			driver.until("the block", 3000, () -> driver.texts().contains("已拉黑"));
			driver.click(R.id.friend_lin_gz);
			// Once blocked, the follow button is refused with a toast and the server keeps no
			// follow.
			driver.until("the refusal", 3000, () -> "已拉黑，无法关注".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(AppDriver.server.isFollowing(me, host.userId));
			driver.clickText("已拉黑");
			// Tapping "已拉黑" unblocks, and the label goes back to "拉黑".
			driver.until("the unblock", 3000, () -> driver.texts().contains("拉黑") && !driver.texts().contains("已拉黑"));

			driver.click(R.id.title_btn_right_layout);
			driver.until(LiveRoomActivity.class, 3000);
			// The right title button enters the host's room, which the server confirms by listing
			// the user in the audience.
			driver.until("entering the room", 5000, () -> AppDriver.server.audience(host.userId).contains(me));
		}
	}

	@Test
	public void ownPageHidesContactAndDeletesOwnReplays() throws Exception {
		try (RawClient self = new RawClient("13800080031")) {
			self.send(11002, "乙自己八", (byte) 2, "", "", "").await(11002);
			self.savedLive("一场", "tx一场");
		}
		driver.signInByPhone("13800080031");
		UserDetailActivity page = openFromSearch("乙自己八");
		// On one's own page the bottom bar with follow, message and block is gone.
		assertEquals(View.GONE, page.findViewById(R.id.friend_bottom_layout).getVisibility());
		driver.clickText("回放");
		driver.until("the replays", 3000, () -> driver.texts().contains("一场 | 赞 | 0 | 观看 | 0 | 删除"));
		driver.clickText("删除");
		driver.clickDialog(R.id.bscd_sure);
		driver.until("the deletion", 3000, () -> !driver.texts().contains("一场"));
		driver.clickText("最新");
		// After the only replay is deleted, the "最新" tab shows the empty text.
		driver.until("the empty list", 3000, () -> driver.texts().contains("什么都没有哦"));
	}
}
