/*
 * Handles the alert dialog's buttons, dismissing any showing alert dialog first. Only the confirm
 * button goes on to open the recharge page, WoDeRechargeActivity.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.activity.wode.WoDeRechargeActivity;

public class LiveRoomRechargeClickListener implements View.OnClickListener {
    final LiveRoomActivity activity;

    public LiveRoomRechargeClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(LiveRoomActivity.getAlertDialog(activity) != null && LiveRoomActivity.getAlertDialog(activity).isShowing()) {
            LiveRoomActivity.getAlertDialog(activity).dismiss();
        }

        // Any other button leaves the user in the room with the dialog closed.
        switch(v.getId()) {
            case R.id.bscd_sure:
                LiveRoomActivity.startPage(activity, WoDeRechargeActivity.class);
            default:
        }
    }
}
