package app.live;

import com.torrizo.live.activity.wode.WoDeDiamandMXActivity;

/**
 * Refresh resets to page 1, requests it and ends the list's refreshing state after 3000 ms.
 */
public class WoDeDiamandMxRefreshCallback implements RefreshCallback {

    final WoDeDiamandMXActivity activity;

    public WoDeDiamandMxRefreshCallback(WoDeDiamandMXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        WoDeDiamandMXActivity.setPage(activity, 1L);
        activity.requestPage(WoDeDiamandMXActivity.getPage(activity));
        ToastUtil.completeRefreshDelayed(WoDeDiamandMXActivity.getRefreshList(activity), 3000);
    }

}
