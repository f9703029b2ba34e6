/*
 * Robolectric tests of the box-office screen, opened either as the signed-in user's own box office
 * from the Me tab or as a followed host's contribution list from that host's user page. Each test
 * first seeds gifts on the backend through short-lived RawClient connections. It then signs the
 * app in with meTab and opens the screen. It checks the total, the three podium slots, the list
 * rows after the podium, the own-rank bar, and paging by drag or pull-to-refresh. Each test gets a
 * new instance and its own AppDriver, which close() shuts after the test.
 */
package com.torrizo.live.activity.wode;

import static com.torrizo.live.activity.wode.Steps.gift;
import static com.torrizo.live.activity.wode.Steps.meTab;
import static com.torrizo.live.activity.wode.Steps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.view.refresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Box office (13000): one's own from the Me tab, a host's contribution list from the user page; podium, list, own rank bar. */
@RunWith(RobolectricTestRunner.class)
public class WoDeBoxcofficeActivityTest {
	private static final long CAR = 10004; // 100 diamonds, 100 box office
	private static final long FLOWER = 10001; // 1 diamond, 1 box office

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/**
	 * Waits up to 3000 ms for the box-office activity and returns the ListView inside its
	 * pull-to-refresh wrapper, which rows(), drag and item clicks act on.
	 */
	private ListView list() {
		WoDeBoxcofficeActivity box = driver.until(WoDeBoxcofficeActivity.class, 3000);
		return ((PullToRefreshListView) box.findViewById(R.id.boxcoffice_lv)).getRefreshableView();
	}

	/** From the Me tab's follow list, the first followed user's page, then its contribution list. */
	private ListView contribution() {
		driver.clickText("关注");
		WoDeFollowActivity follow = driver.until(WoDeFollowActivity.class, 3000);
		ListView users = WoDeFollowActivity.getRefreshList(follow).getRefreshableView();
		// The first row must be laid out before getChildAt(0) can return a view to click.
		rows(driver, users, 1);
		users.performItemClick(users.getChildAt(0), 0, 0);
		driver.until(UserDetailActivity.class, 3000);
		driver.clickText("送出");
		return list();
	}

	@Test
	public void myBoxOfficeFromTheMeTab() throws Exception {
		long[] givers = new long[4];
		try (RawClient me = new RawClient("13900400000")) {
			// Giver i sends i cars, so givers[i - 1] receives 100 * i: 100, 200, 300, 400, summing
			// to 1000.
			for (int i = 1; i <= 4; i++) {
				try (RawClient g = new RawClient("1390040000" + i)) {
					AppDriver.server.setDiamonds(g.userId, 1000);
					gift(g, me, CAR, i);
					givers[i - 1] = g.userId;
				}
			}
			// These flowers use phones 13900400130 to 13900400141 (from 20, twelve givers), a
			// range no other test's flowers reach. The 12 flowers add 12 to the cars' 1000, giving
			// the 1012 checked below.
			flowers(me, 20, 12); // 16 givers: a page of 15 (podium and 12 rows), then one row
		}
		meTab(driver, "13900400000");
		assertTrue(driver.texts(), driver.texts().contains("票房 | 1012"));
		driver.clickText("票房");
		ListView list = list();
		rows(driver, list, 12);
		assertEquals("我的票房", driver.text(R.id.title_btn_center));
		assertEquals("1012", driver.text(R.id.wo_b_txt));
		assertEquals("user" + givers[3], driver.text(R.id.box_one_name));
		assertEquals("400", driver.text(R.id.box_one_count));
		assertEquals("user" + givers[2], driver.text(R.id.box_two_name));
		assertEquals("user" + givers[1], driver.text(R.id.box_three_name));
		assertEquals("200", driver.text(R.id.box_three_count));
		// The first row after the podium is rank 4, the 100 from givers[0].
		assertEquals("4", driver.text(R.id.i_boxcoffice_icon_flag));
		assertEquals("user" + givers[0], driver.text(R.id.i_boxcoffice_name));
		assertEquals("100", driver.text(R.id.i_boxcoffice_count));
		// The own-rank bar stays hidden on one's own box office and appears only on a host's list.
		assertEquals(View.GONE, driver.current().findViewById(R.id.my_gx_pm_lin).getVisibility());
		driver.drag(list, -3000); // to the end: the next page
		// The 16th giver's single row arrives with the next page: 12 + 1 = 13.
		rows(driver, list, 13);
	}

	@Test
	public void myRankOnAHostsContributionListFromTheUserPage() throws Exception {
		long me;
		try (RawClient m = new RawClient("13900400100"); RawClient host = new RawClient("13900400101");
				RawClient top = new RawClient("13900400102")) {
			me = m.userId;
			AppDriver.server.setDiamonds(me, 1000);
			AppDriver.server.setDiamonds(top.userId, 1000);
			// top gives 200 and m gives 100, so top takes the first podium slot and m the second.
			gift(top, host, CAR, 2);
			gift(m, host, CAR, 1);
			m.call(12002, host.userId);
			flowers(host, 0, 13); // 15 givers: one full page (podium and 12 rows)
		}
		meTab(driver, "13900400100");
		ListView list = contribution();
		// The second podium slot naming me shows that the first page has loaded.
		driver.until("the podium", 3000, () -> driver.text(R.id.box_two_name).equals("user" + me));
		rows(driver, list, 12);
		driver.drag(list, -3000); // to the end: the next page is empty
		driver.run(1000);
		// An empty next page adds no rows and must not switch to the empty view.
		rows(driver, list, 12);
		assertFalse(driver.texts().contains("还没有人送过礼物"));
		assertEquals("200", driver.text(R.id.box_one_count));

		try (RawClient host = new RawClient("13900400101")) {
			// These four givers (phones ...123 to ...126) are added while the screen is open, so
			// they appear only after the refresh.
			flowers(host, 13, 4); // 19 givers: a page of 15, then 4 rows
		}
		// Scrolls back to the top so that the following downward drag is taken as a pull to
		// refresh.
		driver.drag(list, 3000);
		driver.drag(driver.view(R.id.boxcoffice_lv), 400); // pull to refresh
		// 200 + 100 + 13 + 4 flowers = 317.
		driver.until("the refresh", 3000, () -> driver.text(R.id.wo_b_txt).equals("317"));
		assertEquals("贡献榜", driver.text(R.id.title_btn_center));
		assertEquals("200", driver.text(R.id.box_one_count));
		assertEquals(View.VISIBLE, driver.current().findViewById(R.id.my_gx_pm_lin).getVisibility());
		assertEquals("第2名", driver.text(R.id.gx_pm_tv));
		assertEquals("user" + me, driver.text(R.id.my_boxcoffice_name));
		assertEquals("100", driver.text(R.id.my_boxcoffice_count));
		rows(driver, list, 12);
		driver.drag(list, -3000); // to the end: the next page
		// The 4 new givers fill the next page: 12 + 4 = 16.
		rows(driver, list, 16);

		long host = AppDriver.server.userId(1, "13900400101");
		AppDriver.server.clearBoxOffice(host); // a new ranking with one giver: the podium's other slots go
		try (RawClient h = new RawClient("13900400101")) {
			// After the clear, one flower from ...127 is the whole box office, giving the total of
			// 1.
			flowers(h, 17, 1);
		}
		driver.drag(list, 3000);
		driver.drag(driver.view(R.id.boxcoffice_lv), 400);
		driver.until("the refresh", 3000, () -> driver.text(R.id.wo_b_txt).equals("1"));
		// That single giver sits on the podium, so the list itself has no rows.
		rows(driver, list, 0);
		assertEquals(View.VISIBLE, driver.current().findViewById(R.id.box_one_all_layout).getVisibility());
		assertEquals(View.GONE, driver.current().findViewById(R.id.box_two_all_layout).getVisibility());
		assertEquals(View.GONE, driver.current().findViewById(R.id.box_three_all_layout).getVisibility());
	}

	/** Givers from..from+n-1, other users, each send the host one flower. */
	private static void flowers(RawClient host, int from, int n) throws Exception {
		for (int i = from; i < from + n; i++) {
			try (RawClient g = new RawClient("139004001" + (10 + i))) {
				AppDriver.server.setDiamonds(g.userId, 1);
				gift(g, host, FLOWER, 1);
			}
		}
	}

	/**
	 * me follows the host but receives nothing, while other's one car puts other alone on the
	 * host's list.
	 */
	@Test
	public void anEmptyBoxOfficeAndAListIAmNotOn() throws Exception {
		try (RawClient me = new RawClient("13900400200"); RawClient host = new RawClient("13900400201");
				RawClient other = new RawClient("13900400202")) {
			AppDriver.server.setDiamonds(other.userId, 1000);
			gift(other, host, CAR, 1);
			me.call(12002, host.userId);
		}
		meTab(driver, "13900400200");
		driver.clickText("票房");
		list();
		driver.until("the empty view", 3000, () -> driver.texts().contains("还没有人送过礼物"));
		driver.current().finish();
		// Finishing the box office returns to the tab activity, where contribution() clicks "关注".
		driver.until(com.torrizo.live.activity.base.TabBaseActivity.class, 3000);
		rows(driver, contribution(), 0);
		// me gave nothing to the host, so the rank bar shows "未进榜" with an amount of 0.
		driver.until("the rank bar", 3000, () -> driver.text(R.id.gx_pm_tv).equals("未进榜"));
		assertEquals("0", driver.text(R.id.my_boxcoffice_count));
	}
}
