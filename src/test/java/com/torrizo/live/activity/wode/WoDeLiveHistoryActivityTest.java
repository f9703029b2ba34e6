/*
 * Tests replays of saved lives, both in one's own history list and on another user's page. Each
 * test saves lives with raw clients first, signs the app in, and opens a list from the Me tab
 * through openFromMe. row scrolls a position into view and maps it to a child view. Playing a
 * replay leaves the app through an ACTION_VIEW intent, and playedUrl reads the last such intent
 * that the driver captured. A deletion is checked both on the adapter's count and on the server's
 * list of videos as seen by another account.
 */
package com.torrizo.live.activity.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.view.refresh.PullToRefreshListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The saved lives: my live history and a user's page list them, play a replay, delete one of mine. */
@RunWith(RobolectricTestRunner.class)
public class WoDeLiveHistoryActivityTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** Opens 我的 and taps one of its entries (by the entry's count view). */
	private void openFromMe(int countId) {
		driver.clickText("我的");
		// The count view is only a handle: the tap goes to its parent, the clickable entry.
		driver.click((View) driver.view(countId).getParent());
	}

	/** A row of a replay list, scrolled into view. */
	private View row(ListView list, int position) {
		// setSelection scrolls the position into view; after the short run, getChildAt needs the
		// index relative to the first visible position, so position 2 with position 1 first
		// visible is child 1.
		list.setSelection(position);
		driver.run(100);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String title(View row) {
		return AppDriver.text(row, R.id.i_person_content);
	}

	private String playedUrl() {
		// Only the latest captured intent is read, which is the one the test's own tap caused.
		Intent view = driver.external.get(driver.external.size() - 1);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}

	@Test
	public void historyPlaysAndDeletesReplays() throws IOException {
		Map<String, Long> saved;
		try (RawClient before = new RawClient("13120000301")) {
			before.savedLive("第一场", "rec-1312-a");
			before.savedLive("第二场", "rec-1312-b");
			// videos maps each replay's title to its id; the played URL is checked against that
			// id.
			saved = before.videos(before.userId);
		}
		driver.signInByPhone("13120000301");
		openFromMe(R.id.wo_live_text);
		ListView list = driver.until(WoDeLiveHistoryActivity.class, 3000).<PullToRefreshListView>findViewById(R.id.live_lv).getRefreshableView();
		driver.until("both replays", 3000, () -> WoDeLiveHistoryActivity.getHistoryAdapter((WoDeLiveHistoryActivity) driver.current()).getCount() == 2);
		// the second row (after the tab header) plays its own replay, then goes
		View second = row(list, 2);
		String title = title(second);
		Date now = new Date(); // saved just now: the big label is the day, the small one the month
		assertEquals(new SimpleDateFormat("dd").format(now), AppDriver.text(second, R.id.i_person_time_day));
		assertEquals(new SimpleDateFormat("MM").format(now), AppDriver.text(second, R.id.i_person_time_month));
		driver.click(second.findViewById(R.id.video_item_layout));
		driver.until("the player", 3000, () -> !driver.external.isEmpty());
		// The URL ends in the id saved under this row's own title, so the row played its own
		// replay and not the other one.
		assertTrue(playedUrl().endsWith("/replay/" + saved.get(title) + ".mp4"));
		driver.click(second.findViewById(R.id.i_see_delete));
		assertEquals("确定删除这条回放？ | 取消 | 确定", driver.dialogTexts());
		driver.clickDialog(R.id.bscd_sure);
		driver.until("the row deleted", 3000, () -> WoDeLiveHistoryActivity.getHistoryAdapter((WoDeLiveHistoryActivity) driver.current()).getCount() == 1);
		// The expected map is what remains after the delete; a second, unrelated account must see
		// exactly that on the server.
		saved.remove(title);
		try (RawClient other = RawClient.qq("qq1312fan", "看回放的")) {
			assertEquals(saved, other.videos(AppDriver.server.userId(1, "13120000301")));
		}
	}

	@Test
	public void aUsersPagePlaysTheirReplays() throws IOException {
		driver.signInByPhone("13120000302");
		try (RawClient star = RawClient.qq("qq1312star", "明星")) {
			star.savedLive("明星第一场", "rec-1312-star-a");
			star.savedLive("明星第二场", "rec-1312-star-b");
			Map<String, Long> saved = star.videos(star.userId);
			// the star follows me, so the star is on my fans list
			star.send(12002, AppDriver.server.userId(1, "13120000302")).await(12002);
			openFromMe(R.id.wo_fans_text);
			ListView fans = driver.until(WoDeFansActivity.class, 3000).<PullToRefreshListView>findViewById(R.id.fans_lv).getRefreshableView();
			driver.until("the fan", 3000, () -> fans.getCount() > 0);
			// performItemClick with a null view still runs the list's click handling for position
			// 0, the star.
			fans.performItemClick(null, 0, 0);
			driver.until(UserDetailActivity.class, 3000);
			driver.until("the profile", 3000, () -> driver.texts().contains("明星"));
			driver.clickText("回放");
			ListView replays = driver.current().findViewById(R.id.friend_huifang_lv);
			// The count of 4 covers the two replays and the rows before them, so position 3 is the
			// second replay.
			driver.until("the star's replays", 3000, () -> replays.getCount() == 4);
			View second = row(replays, 3);
			// A replay on someone else's page has no delete button.
			assertEquals(View.GONE, second.findViewById(R.id.i_see_delete).getVisibility());
			driver.click(second.findViewById(R.id.video_item_layout));
			driver.until("the player", 3000, () -> !driver.external.isEmpty());
			assertTrue(playedUrl().endsWith("/replay/" + saved.get(title(second)) + ".mp4"));
		}
	}

	@Test
	public void aReplayWithoutRecordingAndAnEmptyHistory() throws IOException {
		try (RawClient before = new RawClient("13120000303")) {
			// An empty recording name saves a live with nothing to play.
			before.savedLive("没录上", "");
		}
		driver.signInByPhone("13120000303");
		openFromMe(R.id.wo_live_text);
		ListView list = driver.until(WoDeLiveHistoryActivity.class, 3000).<PullToRefreshListView>findViewById(R.id.live_lv).getRefreshableView();
		driver.until("the replay", 3000, () -> driver.texts().contains("没录上"));
		driver.click(row(list, 1).findViewById(R.id.video_item_layout));
		// Instead of leaving the app, the tap shows a toast, and no external intent is sent.
		assertEquals("暂无回放", ShadowToast.getTextOfLatestToast());
		assertTrue(driver.external.isEmpty());
		driver.click(row(list, 1).findViewById(R.id.i_see_delete));
		driver.clickDialog(R.id.bscd_sure);
		driver.until("the row removed", 3000, () -> !driver.texts().contains("没录上"));
		// the placeholder comes with the next load of the list
		driver.clickText("最新");
		driver.until("the empty history", 3000, () -> driver.texts().contains("暂无直播记录"));
	}
}
