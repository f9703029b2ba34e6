/*
 * Keeps the banner index and indicator dots in step with the pager. On each page selection it maps
 * the virtual position back to a real image index and moves the focused dot there.
 */
package app.live;

import android.support.v4.view.ViewPager;

import com.torrizo.live.R;
import com.torrizo.live.activity.main.TabLiveActivity;

public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	final TabLiveActivity activity;
	/**
	 * Index of the dot last marked focused. It starts at 0, which matches the dot TabLiveHandler
	 * highlights first.
	 */
	private int currentPosition = 0;

	private BannerPageChangeListener(TabLiveActivity activity) {
		this.activity = activity;
	}

	public BannerPageChangeListener(TabLiveActivity activity, TabLiveHandler handler) {
		this(activity);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The pager can run over a huge virtual count, so the position is taken modulo the image
		// count. For example, position 203 with 3 images gives index 2.
		int newPosition = position % TabLiveActivity.getBannerImages(activity).size();    
		TabLiveActivity.setBannerIndex(activity, newPosition);
		//设置当前点的背景色
		TabLiveActivity.getBannerPoints(activity).get(currentPosition).setBackgroundResource(R.drawable.dot_normal);    
		TabLiveActivity.getBannerPoints(activity).get(newPosition).setBackgroundResource(R.drawable.dot_focused);    
		currentPosition = newPosition;
	}

}
