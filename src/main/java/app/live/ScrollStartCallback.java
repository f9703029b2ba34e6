/*
 * Pull-to-refresh handler for the follow list. It reloads followed lives, checks the network state
 * and sets the loading flag. It then schedules a ScrollResetCallback to clear that flag three
 * seconds later.
 */
package app.live;

import com.torrizo.live.activity.main.TabLiveActivity;

public class ScrollStartCallback implements RefreshCallback {
	
	final TabLiveActivity activity;
	
	public ScrollStartCallback(TabLiveActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
        TabLiveActivity.requestFollowLivesFor(activity);
        TabLiveActivity.checkNetworkState(activity);
        TabLiveActivity.getLoadingFlag(activity).set(true);
        ToastUtil.postDelayed(TabLiveActivity.getFollowPullList(activity), 3000, new ScrollResetCallback(this));
    }
}
