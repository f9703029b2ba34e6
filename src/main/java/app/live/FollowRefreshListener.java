/*
 * On pull-to-refresh, resets the follow list to page 1, re-requests it for the stored user, and
 * ends the refresh indicator after 3000 ms.
 */
package app.live;

import com.torrizo.live.activity.wode.WoDeFollowActivity;

public class FollowRefreshListener implements RefreshCallback {
    final WoDeFollowActivity activity;

    public FollowRefreshListener(WoDeFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        WoDeFollowActivity.setPage(this.activity, 1L);
        // With a user id of 0 no request is sent, but the refresh still completes.
        if (WoDeFollowActivity.getUserId(this.activity) != 0L) {
            this.activity.requestFollowList(WoDeFollowActivity.getUserId(this.activity), WoDeFollowActivity.getPage(this.activity));
        }

        ToastUtil.completeRefreshDelayed(WoDeFollowActivity.getRefreshList(this.activity), 3000);
    }
}
