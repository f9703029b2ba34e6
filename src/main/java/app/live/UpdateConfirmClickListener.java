/*
 * Handles the update dialog's buttons. The dialog is closed if showing, and only the confirm
 * button starts UpdateService with the activity's update URL as the "updateurl" extra.
 */
package app.live;

import android.content.Intent;
import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.wode.WoDeSettingActivity;
import com.torrizo.live.server.UpdateService;

public class UpdateConfirmClickListener implements View.OnClickListener {
    final WoDeSettingActivity activity;

    public UpdateConfirmClickListener(WoDeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check lets a click arrive before the dialog exists.
        if (WoDeSettingActivity.getUpdateDialog(this.activity) != null && WoDeSettingActivity.getUpdateDialog(this.activity).isShowing()) {
            WoDeSettingActivity.getUpdateDialog(this.activity).dismiss();
        }

        switch (v.getId()) {
            case R.id.bscd_sure:
                Intent updateIntent = new Intent();
                // An explicit class target means only UpdateService receives the intent.
                updateIntent.setClass(this.activity, UpdateService.class);
                updateIntent.putExtra("updateurl", WoDeSettingActivity.getUpdateUrl(this.activity));
                this.activity.startService(updateIntent);
                break;
        }
    }
}
