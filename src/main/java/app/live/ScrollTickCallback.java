/*
 * Pull-to-refresh handler for the latest grid. It reloads the latest lives, sets the loading flag
 * and schedules that flag's reset three seconds later.
 */
package app.live;

import com.torrizo.live.activity.main.TabLiveActivity;

public class ScrollTickCallback implements RefreshCallback {
	
	final TabLiveActivity activity;
	
	public ScrollTickCallback(TabLiveActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
        TabLiveActivity.requestLatestLivesFor(activity);
        TabLiveActivity.getLoadingFlag(activity).set(true);
        ToastUtil.postDelayed(TabLiveActivity.getLatestPullGrid(activity), 3000, new ScrollTickResetCallback(this));
    }
}
