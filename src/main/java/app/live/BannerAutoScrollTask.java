/*
 * Runnable that advances the banner carousel one page per run by storing the pager's current item
 * plus one as the banner index.
 */
package app.live;

import com.torrizo.live.activity.main.TabLiveActivity;

public class BannerAutoScrollTask implements Runnable {
	
	final TabLiveActivity activity;

	private BannerAutoScrollTask(TabLiveActivity activity) {
		this.activity = activity;
	}

	public BannerAutoScrollTask(TabLiveActivity activity, TabLiveHandler handler) {
		this(activity);
	}

	@Override
	public void run() {
		synchronized (TabLiveActivity.getBannerPager(activity)) {
			TabLiveActivity.setBannerIndex(activity, TabLiveActivity.getBannerPager(activity).getCurrentItem() + 1);	
			// TabLiveHandler handles 310 by calling setCurrentItem with that stored index on the
			// handler's thread.
			TabLiveActivity.getHandler(activity).sendEmptyMessage(310);
		}
	}

}
