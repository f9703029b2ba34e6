/*
 * Click handler that only dismisses the live room's toast dialog when it exists and is showing;
 * which view was clicked makes no difference.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.main.LiveRoomActivity;

public class LiveRoomDismissListener implements View.OnClickListener {
    final LiveRoomActivity activity;

    public LiveRoomDismissListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(LiveRoomActivity.getToastDialog(activity) != null && LiveRoomActivity.getToastDialog(activity).isShowing()) {
            LiveRoomActivity.getToastDialog(activity).dismiss();
        }

    }
}
