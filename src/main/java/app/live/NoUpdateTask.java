/*
 * Reports that no newer version applies by hiding the setting screen's update flag view and
 * toasting the up-to-date message.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.wode.WoDeSettingActivity;

class NoUpdateTask implements Runnable {
    final VersionCheckTask task;

    NoUpdateTask(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WoDeSettingActivity.getUpdateFlagView(this.task.activity).setVisibility(View.GONE);
        ToastUtil.showToast(this.task.activity, this.task.activity.getString(R.string.win_update_newversion_msg));
    }
}
