/*
 * A refresh resets the next index to 1 and then requests the box-office list for the activity's
 * target user from that index. The reset comes first, so the request reads 1.
 */
package app.live;

import com.torrizo.live.activity.wode.WoDeBoxcofficeActivity;

public class WoDeBoxofficeRefreshCallback implements RefreshCallback {

    final WoDeBoxcofficeActivity activity;

    public WoDeBoxofficeRefreshCallback(WoDeBoxcofficeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        WoDeBoxcofficeActivity.setNextIndex(activity, 1L);
        activity.requestBoxList(WoDeBoxcofficeActivity.getTargetUserId(activity), WoDeBoxcofficeActivity.getNextIndex(activity));
    }

}
