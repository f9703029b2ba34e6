/*
 * Static helpers the wode tests call with their own AppDriver: signing in and opening the Me tab
 * or settings, running a gift between two RawClient users, and waiting for list rows. They return
 * the activity or id the caller goes on with.
 */
package com.torrizo.live.activity.wode;

import android.view.ViewGroup;
import android.widget.ListView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.base.TabBaseActivity;

import java.io.IOException;

/** What the wode tests share: the Me tab or the settings after a sign-in, gifts between other users (raw clients). */
final class Steps {
	private Steps() {
	}

	/** Signs in by phone and opens the Me tab; returns the user's id. */
	static long meTab(AppDriver driver, String phone) {
		driver.signInByPhone(phone);
		// the sign-in screen under the phone screen also opens the tabs as the IM sign-in ends
		driver.run(1500);
		TabBaseActivity tabs = driver.until(TabBaseActivity.class, 3000);
		((ViewGroup) tabs.findViewById(R.id.base_tabs)).getChildAt(2).performClick();
		driver.run(200);
		// The id is asked from the server by phone, not read from the app.
		return AppDriver.server.userId(1, phone);
	}

	/** Signs in by phone and opens the settings from the Me tab. */
	static WoDeSettingActivity settings(AppDriver driver, String phone) {
		driver.signInByPhone(phone);
		driver.clickText("我的");
		driver.clickText("设置");
		return driver.until(WoDeSettingActivity.class, 3000);
	}

	/** The host opens a room, the giver enters and sends num of a gift, the host ends the room. */
	static void gift(RawClient giver, RawClient host, long gift, int num) throws IOException {
		// The room must be open before the giver can enter it and send the gift, and it is closed
		// last.
		host.call(13101, "room of " + host.userId, "", "");
		giver.enter(host.userId);
		giver.call(13011, host.userId, gift, (short) num, (short) 0);
		host.call(13102, "", (short) 0);
	}

	/** Waits for a number of rows in a list, and for the frame that lays them out. */
	static void rows(AppDriver driver, ListView list, int n) {
		// Header views count in getCount, so they are taken off: a pull-to-refresh list with one
		// header and two items has a count of 3 and passes for n = 2.
		driver.until(n + " rows", 5000, () -> list.getCount() - list.getHeaderViewsCount() == n);
		// Gives the list a frame to lay the rows out, so getChildAt finds them.
		driver.run(100);
	}
}
