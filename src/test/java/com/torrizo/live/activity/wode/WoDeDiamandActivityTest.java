/*
 * Drives the diamonds screen reached from the Me tab and checks its paged list and the detail list
 * behind it. giveAndOpen sets up the server first, using raw clients: one user is funded with 1000
 * diamonds and gives gifts to a series of hosts. Only then does it sign the app in through meTab,
 * so the app's first load already sees every gift. diamonds() opens the screen and returns the
 * inner ListView. On that list, rows waits for a given row count and drag scrolls to trigger the
 * next page.
 */
package com.torrizo.live.activity.wode;

import static com.torrizo.live.activity.wode.Steps.gift;
import static com.torrizo.live.activity.wode.Steps.meTab;
import static com.torrizo.live.activity.wode.Steps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.view.refresh.PullToRefreshListView;

import java.time.Instant;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.TimeNumMessage;

/** Diamonds from the Me tab (13001) and their detail (11021), each loading more as the list is scrolled to its end. */
@RunWith(RobolectricTestRunner.class)
public class WoDeDiamandActivityTest {
	/**
	 * Gift id passed to gift; with count i, host i receives i of it, so host i costs the giver i
	 * diamonds.
	 */
	private static final long FLOWER = 10001; // 1 diamond

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** The user (phone 1390050xx00) gives i flowers to host i for i = 1..n, then opens the diamonds from the Me tab; returns the last host's id. */
	private long giveAndOpen(int xx, int n) throws Exception {
		long last = 0;
		// The giver's phone ends in 00 and the hosts use 01 to n under the same xx, so each test's
		// xx keeps its accounts apart: xx = 1, i = 3 gives 13900500103.
		try (RawClient me = new RawClient(String.format("1390050%02d00", xx))) {
			AppDriver.server.setDiamonds(me.userId, 1000);
			for (int i = 1; i <= n; i++) {
				try (RawClient host = new RawClient(String.format("1390050%02d%02d", xx, i))) {
					gift(me, host, FLOWER, i);
					last = host.userId;
				}
			}
		}
		meTab(driver, String.format("1390050%02d00", xx));
		return last;
	}

	private ListView diamonds() {
		driver.clickText("钻石");
		WoDeDiamandActivity diamonds = driver.until(WoDeDiamandActivity.class, 3000);
		return ((PullToRefreshListView) diamonds.findViewById(R.id.diamand_lv)).getRefreshableView();
	}

	@Test
	public void aFullFirstPageStaysWhenTheNextPageIsEmpty() throws Exception {
		// Fifteen hosts fill exactly one page, so the scroll below asks for a second page that
		// comes back empty; the list must keep its 15 rows and not switch to the empty
		// placeholder.
		giveAndOpen(1, 15);
		ListView list = diamonds();
		rows(driver, list, 15);
		driver.drag(list, -3000);
		driver.run(1000);
		driver.drag(list, 3000);
		rows(driver, list, 15);
		assertFalse(driver.texts().contains("暂无钻石记录"));
	}

	@Test
	public void diamondsAndTheirDetailLoadMoreOnScroll() throws Exception {
		long last = giveAndOpen(0, 16);
		// Gifts of 1 + 2 + … + 16 = 136 diamonds are spent, so the Me tab shows 1000 − 136 = 864.
		assertTrue(driver.texts(), driver.texts().contains("钻石 | 864"));
		ListView list = diamonds();
		rows(driver, list, 15);
		assertEquals("864", driver.text(R.id.wo_b_txt));
		// The first row belongs to the last host, who got 16 flowers, so the newest gift lists
		// first.
		assertEquals("user" + last, driver.text(R.id.i_diamand_name));
		assertEquals("16", driver.text(R.id.i_diamand_count));
		driver.drag(list, -3000);
		rows(driver, list, 16);

		driver.clickText("明细");
		WoDeDiamandMXActivity detail = driver.until(WoDeDiamandMXActivity.class, 3000);
		ListView records = ((PullToRefreshListView) detail.findViewById(R.id.diamand_d_lv)).getRefreshableView();
		rows(driver, records, 15);
		assertEquals("送出礼物", driver.text(R.id.i_diamand_tv_gainNum));
		// The same 16-flower gift heads the detail, shown as spent.
		assertEquals("-16", driver.text(R.id.i_diamand_tv_num));
		TimeNumMessage first = (TimeNumMessage) records.getItemAtPosition(driver.row(records, o -> o instanceof TimeNumMessage));
		// getValue runs from 1 for Monday to 7 for Sunday, so weekday − 1 indexes the label
		// string: a Wednesday record gives 3 and '三'.
		int weekday = Instant.ofEpochSecond(first.getTime()).atZone(ZoneId.systemDefault()).getDayOfWeek().getValue();
		assertEquals("周" + "一二三四五六日".charAt(weekday - 1), driver.text(R.id.i_diamand_tv_week));
		driver.drag(records, -3000);
		rows(driver, records, 16);
	}
}
