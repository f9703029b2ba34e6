/*
 * Drives the push settings screen against the test server. Raw clients make the first phone follow
 * two users. The screen's per-user and global toggles are then clicked, and after each change the
 * server's reminder state for both followed users is checked. It also rebinds one row's view to
 * the other user and checks that no switch change reaches the server.
 */
package com.torrizo.live.activity.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.UserBrief;

/** Push settings: the followed users (12007), the global switch (12008) and each user's switch (12009). */
@RunWith(RobolectricTestRunner.class)
public class WoDeTuisongActivityTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	@Test
	public void switchesChangeWhoPushesReachAndRebindingSendsNothing() throws IOException {
		// The ids are declared outside the try so they outlive the raw clients, which all close
		// before the app signs in with the first phone.
		long me, b, c;
		try (RawClient self = new RawClient("13500000701"); RawClient rb = new RawClient("13500000702");
				RawClient rc = new RawClient("13500000703")) {
			me = self.userId;
			b = rb.userId;
			c = rc.userId;
			self.call(12002, b);
			self.call(12002, c);
		}
		Steps.settings(driver, "13500000701");
		driver.click(R.id.set_tuisong);
		WoDeTuisongActivity screen = driver.until(WoDeTuisongActivity.class, 3000);
		ListView list = screen.findViewById(R.id.tuisong_lv);
		driver.until("both followed users", 5000, () -> list.getChildCount() == 2);
		assertTrue(((ToggleButton) screen.findViewById(R.id.tuisong_tog_btn)).isChecked());
		// Row order is not fixed, so the rows are found by user id: if position 0 holds b, rowB is
		// 0 and rowC is 1, otherwise the reverse.
		int rowB = ((UserBrief) list.getItemAtPosition(0)).getUserId() == b ? 0 : 1, rowC = 1 - rowB;
		ToggleButton toggleC = list.getChildAt(rowC).findViewById(R.id.i_tog_btn);
		assertTrue(toggleC.isChecked());

		toggleC.performClick();
		driver.until("C's pushes off", 3000, () -> !AppDriver.server.isReminded(me, c));
		assertTrue(AppDriver.server.isReminded(me, b));
		// a recycled row bound to another user must not switch the previous one's pushes
		list.getAdapter().getView(rowC, list.getChildAt(rowB), list);
		driver.run(300);
		assertTrue(AppDriver.server.isReminded(me, b));

		screen.findViewById(R.id.tuisong_tog_btn).performClick();
		driver.until("all pushes off", 3000, () -> !AppDriver.server.isReminded(me, b));
		assertEquals(View.GONE, list.getVisibility());
		screen.findViewById(R.id.tuisong_tog_btn).performClick();
		driver.until("pushes on again", 3000, () -> AppDriver.server.isReminded(me, b));
		// Turning the global switch back on restores b but not c, so the per-user switch set
		// earlier survives the global one.
		assertFalse(AppDriver.server.isReminded(me, c));
		assertEquals(View.VISIBLE, list.getVisibility());
	}
}
