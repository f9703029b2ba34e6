/*
 * Timer task that reloads the latest live list, but only while the latest tab is selected and the
 * application's network state is CONNECT_LG.
 */
package app.live;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.TabLiveActivity;

import java.util.TimerTask;

public class ConnectStateRetryTask extends TimerTask {
	final TabLiveActivity activity;

    public ConnectStateRetryTask(TabLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(TabLiveActivity.isLatestTabSelected(activity) && MyApplication.netWorkState == "CONNECT_LG") {
            TabLiveActivity.requestLatestLivesFor(activity);
        }

    }
}
