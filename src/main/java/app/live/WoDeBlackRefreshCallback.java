/*
 * On refresh, calls WoDeBlackActivity.loadBlackList with true. That flag is the only difference
 * from the activity's other loads.
 */
package app.live;

import com.torrizo.live.activity.wode.WoDeBlackActivity;

public class WoDeBlackRefreshCallback implements RefreshCallback {

    final WoDeBlackActivity activity;

    public WoDeBlackRefreshCallback(WoDeBlackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadBlackList(true);
    }
}
