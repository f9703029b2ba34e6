package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.main.LiveRoomActivity;

/**
 * Both buttons run closeDialog after the quit dialog is dismissed, so cancel and confirm act the
 * same here.
 */
public class LiveRoomDialogClickListener implements View.OnClickListener {
    final LiveRoomActivity activity;

    public LiveRoomDialogClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(LiveRoomActivity.getQuitDialog(activity) != null && LiveRoomActivity.getQuitDialog(activity).isShowing()) {
            LiveRoomActivity.getQuitDialog(activity).dismiss();
        }

        switch(v.getId()) {
            case R.id.bscd_cannel:
            	activity.closeDialog();
                break;
            case R.id.bscd_sure:
            	activity.closeDialog();
        }

    }
}
