/*
 * Pull-to-refresh handler for the recommend list. It reloads hot lives and requests banners only
 * when none were loaded. It then sets the loading flag and schedules that flag's reset three
 * seconds later.
 */
package app.live;

import com.torrizo.live.activity.main.TabLiveActivity;

public class ScrollRestartCallback implements RefreshCallback {
	
	final TabLiveActivity activity;
	
	public ScrollRestartCallback(TabLiveActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
        TabLiveActivity.requestHotLivesFor(activity);
        if(TabLiveActivity.getBannerCount(activity)==0){
        	TabLiveActivity.requestBannerImagesFor(activity);
        }
        TabLiveActivity.getLoadingFlag(activity).set(true);
        ToastUtil.postDelayed(TabLiveActivity.getRecommendPullList(activity), 3000, new ScrollRestartResetCallback(this));
    }
}
