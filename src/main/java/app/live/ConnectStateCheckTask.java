/*
 * Timer task that reloads the hot live list, but only while the living tab is selected and the
 * application's network state is CONNECT_LG.
 */
package app.live;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.TabLiveActivity;

import java.util.TimerTask;

public class ConnectStateCheckTask extends TimerTask {
    final TabLiveActivity activity;

    public ConnectStateCheckTask(TabLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(TabLiveActivity.isLivingTabSelected(activity) && MyApplication.netWorkState == "CONNECT_LG") {
            TabLiveActivity.requestHotLivesFor(activity);
        }

    }
}
