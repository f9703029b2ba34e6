/*
 * Shows the outcome of a version check that found an update. Unless the setting screen is flagged
 * as checking for updates, it builds and shows a confirm dialog with the update message and the
 * screen's update listener. The update flag view is made visible in both cases.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.wode.WoDeSettingActivity;

class ForceUpdateDialogTask implements Runnable {
    final VersionCheckTask task;

    ForceUpdateDialogTask(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!WoDeSettingActivity.isCheckingUpdate(this.task.activity)) {
            WoDeSettingActivity.setUpdateDialog(this.task.activity, ToastUtil.createConfirmDialog(true, true, this.task.activity, this.task.activity.getString(R.string.win_update_msg), WoDeSettingActivity.getUpdateClickListener(this.task.activity)).build());
            WoDeSettingActivity.getUpdateDialog(this.task.activity).show();
        }
        WoDeSettingActivity.getUpdateFlagView(this.task.activity).setVisibility(View.VISIBLE);
    }
}
