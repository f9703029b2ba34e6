/*
 * Handles the buttons of the live room's exit dialog: the dialog is closed first if it is showing,
 * then the cancel and confirm buttons each clear MyApplication.livIngUserDTO and call readyToQuit.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.LiveRoomActivity;

public class LiveRoomExitClickListener implements View.OnClickListener {

    final LiveRoomActivity activity;

    public LiveRoomExitClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LiveRoomActivity.getExitDialog(activity) != null && LiveRoomActivity.getExitDialog(activity).isShowing()) {
            LiveRoomActivity.getExitDialog(activity).dismiss();
        }
        // Clicks from any other view id only close the dialog.
        switch (v.getId()) {
            case R.id.bscd_cannel://取消继续播放
                MyApplication.livIngUserDTO = null;
                activity.readyToQuit();
                break;
            case R.id.bscd_sure://确认结束播放
                MyApplication.livIngUserDTO = null;
                activity.readyToQuit();
                break;

            default:
                break;
        }
    }
}
