/*
 * Handles the quit dialog, dismissing any showing alert dialog first. On confirm, a host runs the
 * host close work and anyone else goes through readyToQuit. Other buttons only dismiss the dialog.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.main.LiveRoomActivity;

public class LiveRoomQuitClickListener implements View.OnClickListener {
    final LiveRoomActivity activity;

    public LiveRoomQuitClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(LiveRoomActivity.getAlertDialog(activity) != null && LiveRoomActivity.getAlertDialog(activity).isShowing()) {
            LiveRoomActivity.getAlertDialog(activity).dismiss();
        }

        switch(v.getId()) {
            case R.id.bscd_sure:
                if(LiveRoomActivity.isHost(activity)) {
                	activity.hostCloseLive();
                } else {
                	activity.readyToQuit();
                }
            default:
        }
    }
}
