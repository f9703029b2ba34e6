/*
 * Drives the search screen against the test server. Users are seeded over raw clients before the
 * app signs in. The screen is reached through the Me tab's follow list. Users are found in its
 * pull-to-refresh list by nickname. position reads adapter items rather than child views, so
 * off-screen users are found. row then scrolls a user into view so its child view can be reached.
 * The driver field is created per test and closed after each one, so every test starts a fresh app
 * session.
 */
package com.torrizo.live.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.wode.UserDetailActivity;
import com.torrizo.live.activity.wode.WoDeFollowActivity;
import com.torrizo.live.view.refresh.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.UserInfo3;

/** Search (from the follow list): recommended users, search pages, follow from a row, user page. */
@RunWith(RobolectricTestRunner.class)
public class MainSearchActivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** Opens the search from the Me tab's follow list. */
	public static MainSearchActivity openSearch(AppDriver driver) {
		driver.clickText("我的");
		driver.clickText("关注");
		// Each wait gives the new activity up to three seconds to appear before the next click,
		// which is aimed at that screen.
		driver.until(WoDeFollowActivity.class, 3000);
		driver.click(R.id.title_btn_right_layout);
		return driver.until(MainSearchActivity.class, 3000);
	}

	private static ListView list(MainSearchActivity search) {
		// The search list is a pull-to-refresh wrapper, and its inner ListView holds the rows and
		// the adapter items.
		return ((PullToRefreshListView) search.findViewById(R.id.m_search_lv)).getRefreshableView();
	}

	/** The list position of a user, -1 if not listed. */
	private static int position(MainSearchActivity search, String nick) {
		ListView list = list(search);
		// Every item is cast to UserInfo3, so the list must hold only users. If two users share a
		// nickname, the first match wins.
		for (int i = 0; i < list.getCount(); i++) {
			if (nick.equals(((UserInfo3) list.getItemAtPosition(i)).getNickName())) {
				return i;
			}
		}
		return -1;
	}

	private static UserInfo3 item(MainSearchActivity search, String nick) {
		int position = position(search, nick);
		// Returns the adapter's own object, so a wait loop that calls this again sees changes such
		// as relation updates.
		return position < 0 ? null : (UserInfo3) list(search).getItemAtPosition(position);
	}

	/** The row of a user, scrolled into view. */
	private View row(MainSearchActivity search, String nick) {
		ListView list = list(search);
		int position = position(search, nick);
		// setSelection moves the position into view, and the short run lets layout update the
		// visible range before the child is looked up.
		list.setSelection(position);
		driver.run(50);
		// The child index is relative to the first visible row. For position 15 with row 10 first
		// visible, the row is child 5.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private String followText(MainSearchActivity search, String nick) {
		// Reads the label of the row's i_s_btn view, which the test expects to read 关注 or 已关注.
		return AppDriver.text(row(search, nick), R.id.i_s_btn);
	}

	/** Taps a user's row. */
	private void open(MainSearchActivity search, String nick) {
		View row = row(search, nick);
		// performItemClick goes through the list's item-click listener with the row's own
		// position, as a real tap would.
		list(search).performItemClick(row, list(search).getPositionForView(row), 0);
	}

	/** Adds a user 寻星i who follows the first of ids. */
	private static void seeker(int i, List<Long> ids) throws IOException {
		// The phone suffix is 10 + i, so seeker 0 gets 13700000110 and seeker 15 gets 13700000125.
		// For i = 0 the list is still empty when the id is added, so ids.get(0) is that user's own
		// id.
		try (RawClient user = TabLiveActivityTest.user("137000001" + (10 + i), "寻星" + i)) {
			ids.add(user.userId);
			user.send(12002, ids.get(0)).await(12002);
		}
	}

	@Test
	public void searchPagesFollowFromARowAndOpenAUser() throws IOException {
		// ids keeps seeding order, so ids.get(15) is the id of 寻星15.
		List<Long> ids = new ArrayList<>();
		for (int i = 0; i < 15; i++) { // the first has the most fans
			seeker(i, ids);
		}
		// The app user's phone lies outside the seekers' range, so it is not one of them.
		driver.signInByPhone("13700000130");
		MainSearchActivity search = openSearch(driver);
		driver.until("the recommended users", 5000, () -> item(search, "寻星0") != null);

		driver.type(R.id.m_search_edit, "寻星");
		// The wait ends when getPageNum reports 16, which the next line pairs with exactly 15
		// results.
		driver.until("exactly one full page", 5000, () -> MainSearchActivity.getPageNum(search) == 16);
		assertEquals(15, MainSearchActivity.getResults(search).size());
		driver.drag(list(search), -2000); // the next page is empty: the rows stay
		driver.run(1000);
		assertEquals(15, MainSearchActivity.getResults(search).size());
		// The empty view stays hidden: an empty next page is not treated as a search with no
		// results.
		assertFalse(search.findViewById(R.id.rb_null_layout).isShown());

		// A sixteenth seeker pushes the results past one page, so the second page holds one user.
		seeker(15, ids);
		driver.type(R.id.m_search_edit, "寻星");
		driver.run(1000); // the first page again
		ListView rows = list(search);
		rows.setSelection(rows.getCount() - 1);
		driver.run(50);
		// Selecting the last row and reporting the idle state stands for reaching the bottom. The
		// second report comes before any reply, and the count of 16 checked below shows that only
		// one page was appended.
		search.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		search.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // before the reply: one request
		driver.until("the second page", 5000, () -> MainSearchActivity.getResults(search).size() >= 16);
		driver.run(1000);
		assertEquals(16, MainSearchActivity.getResults(search).size());

		// userId(1, phone) is the server's id for the app user, used to check the follow on the
		// server side.
		long me = AppDriver.server.userId(1, "13700000130");
		long last = ids.get(15);
		// Tapping i_s_layout toggles the follow. The wait watches the item's relation, 1 after the
		// follow and 0 after the unfollow, before the label and the server state are checked.
		row(search, "寻星15").findViewById(R.id.i_s_layout).performClick();
		driver.until("the follow", 5000, () -> item(search, "寻星15").getRelation() == 1);
		assertEquals("已关注", followText(search, "寻星15"));
		assertTrue(AppDriver.server.isFollowing(me, last));
		row(search, "寻星15").findViewById(R.id.i_s_layout).performClick();
		driver.until("the unfollow", 5000, () -> item(search, "寻星15").getRelation() == 0);
		assertEquals("关注", followText(search, "寻星15"));
		assertFalse(AppDriver.server.isFollowing(me, last));

		open(search, "寻星15");
		UserDetailActivity detail = driver.until(UserDetailActivity.class, 3000);
		assertEquals(last, detail.getIntent().getLongExtra("userId", 0));
		// back: the last page is asked for again and takes the old one's place
		detail.onBackPressed();
		// After returning, the reload must replace the last page rather than append it. The list
		// still has 16 rows, with 寻星15 at index 15.
		driver.until(MainSearchActivity.class, 3000);
		driver.run(1000);
		assertEquals(16, list(search).getCount());
		assertEquals(15, position(search, "寻星15"));
	}

	@Test
	public void nothingFoundShowsTheEmptyViewOverTheRecommendedUsersAndClearingRestoresTheList() throws IOException {
		TabLiveActivityTest.user("13700000140", "荐友甲").close();
		driver.signInByPhone("13700000141");
		MainSearchActivity search = openSearch(driver);
		driver.until("the recommended users", 5000, () -> list(search).getCount() > 0);
		int recommended = list(search).getCount();
		UserInfo3 first = (UserInfo3) list(search).getItemAtPosition(0);

		driver.type(R.id.m_search_edit, "无此人zz");
		driver.until("the empty view", 5000, () -> search.findViewById(R.id.rb_null_layout).isShown());
		assertEquals(recommended, list(search).getCount());
		open(search, first.getNickName());
		assertEquals(first.getUserId(), driver.until(UserDetailActivity.class, 3000).getIntent().getLongExtra("userId", 0));
		driver.current().onBackPressed();
		driver.until(MainSearchActivity.class, 3000);
		driver.run(1000); // the search it repeats on return

		driver.click(R.id.m_search_delete);
		driver.run(500);
		assertFalse(search.findViewById(R.id.rb_null_layout).isShown());
		assertEquals(recommended, list(search).getCount());
	}
}
