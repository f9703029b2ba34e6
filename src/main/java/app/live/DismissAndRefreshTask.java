/*
 * When run, dismisses the activity's loading dialog and then triggers its login refresh, in that
 * order.
 */
package app.live;

import com.torrizo.live.activity.base.BaseActivity;

public class DismissAndRefreshTask implements Runnable {
    final BaseActivity activity;
    public DismissAndRefreshTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadDialog.dismiss();
        activity.onLoginRefresh();
    }
}
