/*
 * Handles the exit dialog's buttons, dismissing any showing exit dialog first. On confirm it shows
 * a closing spinner and schedules the room to finish three seconds later. For a host, it also runs
 * the host close work.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.main.LiveRoomActivity;

public class LiveRoomCloseClickListener implements View.OnClickListener {
	final LiveRoomActivity activity;

	public LiveRoomCloseClickListener(LiveRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (LiveRoomActivity.getExitDialog(activity) != null
				&& LiveRoomActivity.getExitDialog(activity).isShowing()) {
			LiveRoomActivity.getExitDialog(activity).dismiss();
		}

		// Any other button only dismisses the dialog.
		switch (v.getId()) {
		case R.id.bscd_sure:
			LiveRoomActivity.setConfirmDialog(activity, ToastUtil.createLoadingDialog(activity,
					"正在关闭").build());
			// The delayed quit is posted before hostCloseLive so a host still leaves after the
			// host close work runs.
			ToastUtil.postDelayed(LiveRoomActivity.getRoomView(activity), 3000,
					new LiveRoomCloseCallback(this));
			if (LiveRoomActivity.isHost(activity)) {
				activity.hostCloseLive();
			}
			break;
		default:
			break;
		}
	}
}
