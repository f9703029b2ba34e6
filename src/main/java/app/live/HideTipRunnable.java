/*
 * Hides the room tab's share tip by setting its text view to GONE, which undoes what
 * CenterTipRunnable shows.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.main.TabRoomActivity;

public class HideTipRunnable implements Runnable {

    final TabRoomActivity activity;

    public HideTipRunnable(TabRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TabRoomActivity.getShareTextView(activity).setVisibility(View.GONE);
    }
}
