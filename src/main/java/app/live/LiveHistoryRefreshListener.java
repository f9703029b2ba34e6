/*
 * On pull-to-refresh, re-requests the live history for the activity's current tab. Unlike the
 * follow list, it ends no refresh indicator itself.
 */
package app.live;

import com.torrizo.live.activity.wode.WoDeLiveHistoryActivity;

public class LiveHistoryRefreshListener implements RefreshCallback {
    final WoDeLiveHistoryActivity activity;

    public LiveHistoryRefreshListener(WoDeLiveHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        WoDeLiveHistoryActivity.requestHistoryFor(this.activity, WoDeLiveHistoryActivity.getCurrentTab(this.activity));
    }
}
