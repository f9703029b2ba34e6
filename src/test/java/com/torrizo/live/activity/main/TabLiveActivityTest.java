/*
 * Checks the live tab's hot, latest and follow lists against the test server. user and host create
 * other users over raw socket clients, naming them and optionally opening a room. The app is then
 * signed in, and each test waits for the expected rooms or views. The helpers are package-visible,
 * so the search and Me tab tests seed users the same way. The caller owns each returned client and
 * must close it.
 */
package com.torrizo.live.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.setting.WebViewActivity;
import com.torrizo.live.db.BannerDao;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.VideoRoomInfo;

/** The live lists of the first tab: hot with its banner, latest, follow; rooms other users opened. */
@RunWith(RobolectricTestRunner.class)
public class TabLiveActivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** Another phone's user, signed in and named through the stand-in's protocol. */
	static RawClient user(String phone, String nick) throws IOException {
		// Sends the nickname with a byte 1 and three empty strings. The reply is awaited before
		// returning, so the name is set when the caller goes on.
		RawClient user = new RawClient(phone).send(11002, nick, (byte) 1, "", "", "");
		user.await(11002);
		return user;
	}

	/** Another phone's user who opens a room (13101). */
	static RawClient host(String phone, String nick, String title) throws IOException {
		// The follow tab test relies on the place 深圳 showing for a live room and not for its
		// replay.
		RawClient host = user(phone, nick).send(13101, title, "", "深圳");
		host.await(13101);
		return host;
	}

	@Test
	public void hotListShowsOpenRoomsUnderAnAutoScrollingBanner() throws IOException {
		try (RawClient host = host("13700000001", "主播一", "一号房间")) {
			driver.signInByPhone("13700000002");
			TabLiveActivity live = driver.tab();
			// driver.row waits for a hot-list row whose room id equals the host's user id, since
			// rooms are keyed by their host.
			driver.row(TabLiveActivity.getRecommendPullList(live).getRefreshableView(),
					o -> ((VideoRoomInfo) o).getRoomId() == host.userId);
			driver.until("the banner", 5000, () -> live.findViewById(R.id.tab_live_banner).isShown());
			// Two dots mean two banner entries, which the index (first + 1) % 2 below relies on.
			assertEquals(2, TabLiveActivity.getBannerPointLayout(live).getChildCount());
			ViewPager pager = TabLiveActivity.getBannerPager(live);
			int first = pager.getCurrentItem();
			// Waiting up to six seconds for the pager to advance by exactly one checks the
			// automatic turn. If first is 4, the pager must reach 5, and dot 5 % 2 = 1 must carry
			// the focused drawable.
			driver.until("the banner's turn", 6000, () -> pager.getCurrentItem() == first + 1);
			View dot = TabLiveActivity.getBannerPoints(live).get((first + 1) % 2);
			assertEquals(R.drawable.dot_focused, shadowOf(dot.getBackground()).getCreatedFromResId());

			String page = TabLiveActivity.getBannerList(live).get((first + 1) % 2).getOp_msg();
			// The page's op_msg must also be among the banners BannerDao stored. Tapping the image
			// must open WebViewActivity with that value as urlStr.
			assertTrue(BannerDao.findAllBanner().stream().anyMatch(b -> page.equals(b.getOp_msg())));
			TabLiveActivity.getBannerImages(live).get((first + 1) % 2).performClick();
			assertEquals(page, driver.until(WebViewActivity.class, 3000).getIntent().getStringExtra("urlStr"));
		}
	}

	@Test
	public void followTabShowsFollowedRoomsThenTheirReplays() throws IOException {
		try (RawClient host = host("13700000011", "主播二", "二号房间")) {
			try (RawClient me = new RawClient("13700000012")) {
				// The app's own phone, used as a raw client, follows the host before the app signs
				// in with that same phone.
				me.send(12002, host.userId).await(12002);
			}
			driver.signInByPhone("13700000012");
			driver.clickText("关注");
			driver.until("the followed room", 5000, () -> driver.texts().contains("二号房间"));

			// 13102 closes the room, as the replay expected below shows. Dragging the follow list
			// down by 400 pulls it to refresh.
			host.send(13102, "tx", (short) 0).await(13102);
			driver.drag(driver.tab().findViewById(R.id.tab_live_gz_lv), 400);
			driver.until("the replay", 5000, () -> driver.texts().contains("主播二") && !driver.texts().contains("深圳"));
		}
	}

	@Test
	public void latestGridShowsNewRoomsAndAnEmptyFollowTabItsEmptyView() throws IOException {
		driver.signInByPhone("13700000021");
		driver.clickText("关注");
		TabLiveActivity live = driver.tab();
		// A fresh user follows no one, so the follow tab shows its empty view.
		driver.until("the empty view", 5000, () -> live.findViewById(R.id.tab_live_gz_null).isShown());
		// The room opens only after the app is on screen, so switching to 最新 must pick it up.
		try (RawClient host = host("13700000022", "主播三", "三号房间")) {
			driver.clickText("最新");
			driver.until("the latest room", 5000, () -> driver.texts().contains("主播三"));
		}
	}
}
