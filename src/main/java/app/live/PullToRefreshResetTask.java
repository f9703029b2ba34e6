/*
 * Re-enables pull-to-refresh on the list of the current tab (0 follow, 1 recommend, 2 latest) and
 * hides the update layout.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.main.TabLiveActivity;

public class PullToRefreshResetTask implements Runnable {
	
	final TabLiveActivity activity;
	
	public PullToRefreshResetTask(TabLiveActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {	
		//如果是关注列表
		if (TabLiveActivity.currentTab == 0) {
			TabLiveActivity.getFollowPullList(activity).setPullToRefreshEnabled(true);
		} else if (TabLiveActivity.currentTab == 1) {//推荐列表
			TabLiveActivity.getRecommendPullList(activity).setPullToRefreshEnabled(true);
		} else if (TabLiveActivity.currentTab == 2) {//最新列表
			TabLiveActivity.getLatestPullGrid(activity).setPullToRefreshEnabled(true);
		}
		// The update layout hides whatever the tab.
		TabLiveActivity.getUpdatePullLayout(activity).setVisibility(View.GONE);
	}

}
