package app.live;

import com.torrizo.live.activity.wode.WoDeFansActivity;

/**
 * Resets to page 1; a user id of 0 skips the request, but the refreshing state still ends after 3000 ms.
 */
public class WoDeFansRefreshCallback implements RefreshCallback {

    final WoDeFansActivity activity;

    public WoDeFansRefreshCallback(WoDeFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        WoDeFansActivity.setPage(activity, 1L);
        if (WoDeFansActivity.getUserId(activity) != 0L) {
            activity.requestFansPage(WoDeFansActivity.getUserId(activity), WoDeFansActivity.getPage(activity));
        }
        ToastUtil.completeRefreshDelayed(WoDeFansActivity.getRefreshList(activity), 3000);
    }

}
