/*
 * Refreshes the tab icons on every tab change. The chosen tab id is ignored, so the icons are
 * redrawn from the activity's own state.
 */
package app.live;

import android.widget.TabHost;

import com.torrizo.live.activity.base.TabBaseActivity;

public class TabChangeListener implements TabHost.OnTabChangeListener {
    final TabBaseActivity activity;
    public TabChangeListener(TabBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        TabBaseActivity.refreshTabIcons(activity);
    }
}
