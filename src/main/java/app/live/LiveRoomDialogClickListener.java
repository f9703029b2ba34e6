package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.main.LiveRoomActivity;

/**
 * Both buttons leave the room after the error dialog is dismissed, so cancel and confirm act the
 * same here.
 */
public class LiveRoomDialogClickListener implements View.OnClickListener {
    final LiveRoomActivity activity;

    public LiveRoomDialogClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(LiveRoomActivity.getErrorDialog(activity) != null && LiveRoomActivity.getErrorDialog(activity).isShowing()) {
            LiveRoomActivity.getErrorDialog(activity).dismiss();
        }

        switch(v.getId()) {
            case R.id.bscd_cannel:
            	LiveRoomActivity.finishRoom(activity);
                break;
            case R.id.bscd_sure:
            	LiveRoomActivity.finishRoom(activity);
        }

    }
}
