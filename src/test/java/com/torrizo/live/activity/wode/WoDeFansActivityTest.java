/*
 * Tests the fans list reached from the Me tab. The follow relation is set on the server with raw
 * clients before the app signs in, so open() sees it on the first load; open checks the title and
 * waits for one row. button reads the follow button text of the first row, and the tests watch it
 * change after a tap. They then confirm the change against the server's follow table.
 */
package com.torrizo.live.activity.wode;

import static com.torrizo.live.activity.wode.Steps.meTab;
import static com.torrizo.live.activity.wode.Steps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.main.MainSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fans list from the Me tab: follow back from a row, the add button opens search. */
@RunWith(RobolectricTestRunner.class)
public class WoDeFansActivityTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	private ListView open() {
		driver.clickText("粉丝");
		WoDeFansActivity a = driver.until(WoDeFansActivity.class, 3000);
		assertEquals("我的粉丝", driver.text(R.id.title_btn_center));
		ListView list = WoDeFansActivity.getRefreshList(a).getRefreshableView();
		rows(driver, list, 1);
		return list;
	}

	private static String button(ListView list) {
		return AppDriver.text(list.getChildAt(0), R.id.i_f_gz_btn);
	}

	@Test
	public void followBackFromARowAndSearchFromTheAddButton() throws Exception {
		long fan;
		try (RawClient me = new RawClient("13900200000"); RawClient f = new RawClient("13900200001")) {
			fan = f.userId;
			f.call(12002, me.userId);
		}
		long me = meTab(driver, "13900200000");
		ListView list = open();
		assertEquals("user" + fan, AppDriver.text(list.getChildAt(0), R.id.i_f_name));
		assertEquals("关注", button(list));
		list.getChildAt(0).findViewById(R.id.i_f_gz_layout).performClick();
		// The label flips only after the server answers, so the test waits for it before checking
		// the server.
		driver.until("the follow back", 3000, () -> button(list).equals("已关注"));
		assertTrue(AppDriver.server.isFollowing(me, fan));

		driver.click(R.id.title_btn_right_layout);
		driver.until(MainSearchActivity.class, 3000);
	}

	@Test
	public void aFanOnMyBlacklistCannotBeFollowedBack() throws Exception {
		RawClient me = new RawClient("13900200100");
		try (RawClient f = new RawClient("13900200101")) {
			f.call(12002, me.userId);
			me.call(12011, f.userId);
			// me is closed before the app signs in with the same phone; only its userId is read
			// afterwards.
			me.close();
			meTab(driver, "13900200100");
			ListView list = open();
			list.getChildAt(0).findViewById(R.id.i_f_gz_layout).performClick();
			// With no change to wait for, a fixed run gives the refused request time to come back
			// before the checks.
			driver.run(500);
			assertEquals("关注", button(list));
			assertFalse(AppDriver.server.isFollowing(me.userId, f.userId));
		}
	}
}
