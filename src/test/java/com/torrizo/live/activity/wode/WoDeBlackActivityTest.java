/*
 * Puts two users on a user's blacklist through RawClient calls, then opens the blacklist from
 * settings and removes entries by their row buttons. Each removal is checked on screen, by the
 * rows left, and on AppDriver.server. The second test taps one remove button twice and expects the
 * second request to fail with a toast.
 */
package com.torrizo.live.activity.wode;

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
import org.robolectric.shadows.ShadowToast;

/** The blacklist, reached from the Me tab's settings: remove a user from it. */
@RunWith(RobolectricTestRunner.class)
public class WoDeBlackActivityTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** The user (phones + "0") blacklists two users (phones + "1", "2"), then opens the blacklist from settings. */
	private ListView blacklist(String phones, long[] blocked) throws Exception {
		// The prefix gives three phones from one argument, so the two tests never share users:
		// "1390030000" yields 13900300000, 01 and 02.
		String phone = phones + "0";
		try (RawClient me = new RawClient(phone); RawClient a = new RawClient(phones + "1"); RawClient b = new RawClient(phones + "2")) {
			me.call(12011, a.userId);
			me.call(12011, b.userId);
			blocked[0] = a.userId;
			blocked[1] = b.userId;
		}
		Steps.settings(driver, phone);
		driver.click(R.id.set_black);
		WoDeBlackActivity black = driver.until(WoDeBlackActivity.class, 3000);
		ListView list = ((com.torrizo.live.view.refresh.PullToRefreshListView) black.findViewById(R.id.black_lv)).getRefreshableView();
		// Waits for both blocked users to be listed before the list is returned.
		rows(driver, list, 2);
		return list;
	}

	@Test
	public void removeAUserFromTheBlacklist() throws Exception {
		long[] blocked = new long[2];
		ListView list = blacklist("1390030000", blocked);
		long me = AppDriver.server.userId(1, "13900300000");
		assertEquals("黑名单", driver.text(R.id.title_btn_center));
		// Rows keep the order in which users were blocked, so the first row is blocked[0].
		assertEquals("user" + blocked[0], AppDriver.text(list.getChildAt(0), R.id.i_black_name));
		list.getChildAt(0).findViewById(R.id.i_black_btn).performClick();
		rows(driver, list, 1);
		// After the removal only the first user is off the blacklist on the server.
		assertFalse(AppDriver.server.isBlacklisted(me, blocked[0]));
		assertTrue(AppDriver.server.isBlacklisted(me, blocked[1]));
		assertEquals("user" + blocked[1], AppDriver.text(list.getChildAt(0), R.id.i_black_name));
	}

	@Test
	public void aSecondRemovalOfTheSameUserFails() throws Exception {
		long[] blocked = new long[2];
		ListView list = blacklist("1390030001", blocked);
		View remove = list.getChildAt(0).findViewById(R.id.i_black_btn);
		remove.performClick();
		// Both clicks happen on the same row before the list reloads, so the same user is removed
		// twice; the second request fails and the list still ends with one row.
		remove.performClick();
		driver.until("the failure", 3000, () -> "取消黑名单失败".equals(ShadowToast.getTextOfLatestToast()));
		rows(driver, list, 1);
	}
}
