/*
 * Tests the follow list reached from the Me tab. Follows are made on the server with raw clients
 * before the app signs in. open() returns the inner ListView of the refresh view, and the wrapper
 * is fetched again through getRefreshList whenever a pull gesture is needed. button reads a row's
 * follow button text, which the tests watch to see an unfollow or a refused follow land. They then
 * confirm the result against the server.
 */
package com.torrizo.live.activity.wode;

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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The follow list from the Me tab: pages of 15, pull to refresh, the empty view, unfollow from a row, a row opens the user page. */
@RunWith(RobolectricTestRunner.class)
public class WoDeFollowActivityTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	private ListView open() {
		driver.clickText("关注");
		WoDeFollowActivity a = driver.until(WoDeFollowActivity.class, 3000);
		assertEquals("我的关注", driver.text(R.id.title_btn_center));
		// Only the inner list is returned; pulls to refresh need the wrapper, which the tests look
		// up again through getRefreshList.
		return WoDeFollowActivity.getRefreshList(a).getRefreshableView();
	}

	private static String button(ListView list, int row) {
		return AppDriver.text(list.getChildAt(row), R.id.i_f_gz_btn);
	}

	@Test
	public void pagesRefreshUnfollowAndOpenTheUserPage() throws Exception {
		long first = 0;
		try (RawClient me = new RawClient("13900100000")) {
			for (int i = 1; i <= 16; i++) {
				try (RawClient u = new RawClient(String.format("139001000%02d", i))) {
					me.call(12002, u.userId);
					// first keeps the id of the first user followed; the checks below find that
					// user in row 0.
					first = first == 0 ? u.userId : first;
				}
			}
		}
		long me = meTab(driver, "13900100000");
		ListView list = open();
		rows(driver, list, 15);
		// Dragging up past the 15-row page loads the 16th follow.
		driver.drag(list, -3000);
		rows(driver, list, 16);
		driver.drag(list, 3000);
		// After scrolling back to the top, a 400-pixel pull on the wrapper refreshes, which
		// reloads only the first page of 15 rows.
		driver.drag(WoDeFollowActivity.getRefreshList((WoDeFollowActivity) driver.current()), 400);
		rows(driver, list, 15);

		assertEquals("已关注", button(list, 0));
		list.getChildAt(0).findViewById(R.id.i_f_gz_layout).performClick();
		driver.until("the unfollow", 3000, () -> button(list, 0).equals("关注"));
		assertFalse(AppDriver.server.isFollowing(me, first));

		// Clicking the row itself, not its button, opens the user page, with that user's id in the
		// intent even after the unfollow.
		list.performItemClick(list.getChildAt(0), 0, 0);
		UserDetailActivity user = driver.until(UserDetailActivity.class, 3000);
		assertEquals(first, user.getIntent().getLongExtra("userId", 0));
	}

	@Test
	public void aRefusedFollowStaysOffAndAnEmptyListShowsItsPlaceholder() throws Exception {
		RawClient other = new RawClient("13900100101");
		try (RawClient me = new RawClient("13900100100")) {
			me.call(12002, other.userId);
		}
		long me = meTab(driver, "13900100100");
		// other blacklists me after the app has signed in, while the follow made earlier still
		// stands.
		other.call(12011, me);
		ListView list = open();
		rows(driver, list, 1);
		View follow = list.getChildAt(0).findViewById(R.id.i_f_gz_layout);
		follow.performClick();
		driver.until("the unfollow", 3000, () -> button(list, 0).equals("关注"));
		// blacklisted by the other user: the server refuses the follow and the row stays off
		follow.performClick();
		driver.run(500);
		assertEquals("关注", button(list, 0));
		assertFalse(AppDriver.server.isFollowing(me, other.userId));

		// With the one follow gone, a refresh finds no rows and the empty placeholder appears.
		driver.drag(WoDeFollowActivity.getRefreshList((WoDeFollowActivity) driver.current()), 400);
		rows(driver, list, 0);
		assertTrue(driver.describe(), driver.texts().contains("暂无关注"));
		other.close();
	}
}
