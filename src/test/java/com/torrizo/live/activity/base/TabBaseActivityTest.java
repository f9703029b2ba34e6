/*
 * Signs in, then clicks the bottom tab children in the order 1, 2, 0. After each click it checks
 * the embedded activity the LocalActivityManager shows and the colour of every label.
 */
package com.torrizo.live.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.activity.main.TabLiveActivity;
import com.torrizo.live.activity.main.TabMeActivity;
import com.torrizo.live.activity.main.TabRoomActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main host: the bottom tabs switch the embedded screen and light the chosen label. */
@RunWith(RobolectricTestRunner.class)
public class TabBaseActivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	@Test
	public void tabsSwitchTheScreenAndLightTheirLabel() {
		TabBaseActivity host = (TabBaseActivity) driver.signInByPhone("13700000301");
		ViewGroup tabs = host.findViewById(R.id.base_tabs);
		Class<?>[] screens = {TabRoomActivity.class, TabMeActivity.class, TabLiveActivity.class};
		// order[i] is the child clicked at step i and screens[i] the activity expected then: child
		// 1 shows TabRoomActivity, 2 TabMeActivity and 0 TabLiveActivity.
		int[] order = {1, 2, 0};
		for (int i = 0; i < order.length; i++) {
			tabs.getChildAt(order[i]).performClick();
			// The 100 ms run lets work posted by the click finish before the checks.
			driver.run(100);
			assertTrue(screens[i].isInstance(host.getLocalActivityManager().getCurrentActivity()));
			for (int t = 0; t < tabs.getChildCount(); t++) {
				// At step 0, child 1 must be color_yellow_two while children 0 and 2 must be
				// color_huise.
				int color = host.getResources().getColor(t == order[i] ? R.color.color_yellow_two : R.color.color_huise);
				assertEquals(color, ((TextView) tabs.getChildAt(t)).getCurrentTextColor());
			}
		}
	}
}
