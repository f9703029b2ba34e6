/*
 * A refresh sets the diamond list's next index back to 1 and requests the list from that index, so
 * the list reloads from its start.
 */
package app.live;

import com.torrizo.live.activity.wode.WoDeDiamandActivity;

public class WoDeDiamandRefreshCallback implements RefreshCallback {

    final WoDeDiamandActivity activity;

    public WoDeDiamandRefreshCallback(WoDeDiamandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        WoDeDiamandActivity.setNextIndex(activity, 1L);
        activity.requestDiamondList(WoDeDiamandActivity.getNextIndex(activity));
    }

}
