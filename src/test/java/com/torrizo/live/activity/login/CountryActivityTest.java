/*
 * Opens the country picker from the phone screen and checks the full list of 24 entries. It then
 * touches the letter bar and checks the overlay and scroll position. A search is typed and
 * cleared, the search is typed again, and the first result is picked, which must fill the phone
 * screen's code and name fields.
 */
package com.torrizo.live.activity.login;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The country picker of the phone screen: list, letter bar, search, and the picked country sent back. */
@RunWith(RobolectricTestRunner.class)
public class CountryActivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	@Test
	public void searchOrLetterFindsACountryAndThePickGoesBack() {
		driver.phoneScreen();
		driver.click(R.id.logo_country);
		CountryActivity countries = driver.until(CountryActivity.class, 3000);
		ListView list = countries.findViewById(R.id.country_lv);
		assertEquals(24, list.getAdapter().getCount());

		// the letter bar: J is the 10th of 26 letters; the first J country (after A A B D E F F H) is 8th
		View bar = countries.findViewById(R.id.country_letter_bar);
		// Touching at 9.5/26 of the height hits the middle of the tenth letter slot; on a 520 px
		// bar that is 190 px, inside the J slot from 180 to 200.
		float y = bar.getHeight() * 9.5f / 26;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("J", driver.text(R.id.country_letter_overlay));
		driver.run(100);
		// The position is zero-based: index 8 is the row after the eight countries listed before
		// J.
		assertEquals(8, list.getFirstVisiblePosition());

		// The search narrows the list to 2 entries and shows the right title button; clicking that
		// button brings back all 24.
		driver.type(R.id.country_search, "澳");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, countries.findViewById(R.id.title_btn_right_layout).getVisibility());
		countries.findViewById(R.id.title_btn_right_layout).performClick();
		assertEquals(24, list.getAdapter().getCount());

		driver.type(R.id.country_search, "澳");
		// Picking position 0 of the filtered list closes the picker and returns Australia's code
		// and name to the phone screen.
		list.performItemClick(null, 0, 0);
		driver.until(LoginPhoneAcitivity.class, 3000);
		assertEquals("+61", driver.text(R.id.logo_country_flag));
		assertEquals("澳大利亚", driver.text(R.id.logo_country));
	}
}
