/*
 * Keeps the gift window's page indicator in step with the pager: it stores the new page in the
 * window, then restyles every dot.
 */
package app.live;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.view.window.GiftWindow;

import java.util.List;

/**
 * Records the gift page shown and moves the focused dot to it.
 */
public class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
	final GiftWindow window;

	public GiftPageChangeListener(GiftWindow window) {
		this.window = window;
	}

	@Override
	public void onPageSelected(int position) {
		GiftWindow.setCurrentItem(window, position);
		List<View> points = GiftWindow.getPointViews(window);
		// Exactly one dot is focused when position falls within the dot list: with three dots and
		// position 1, dot 1 is focused and dots 0 and 2 are normal.
		for (int i = 0; i < points.size(); i++) {
			points.get(i).setBackgroundResource(i == position ? R.drawable.dot_focused : R.drawable.dot_normal);
		}
	}

	/**
	 * Scroll progress and state changes are ignored; only a settled selection updates the dots.
	 */
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
