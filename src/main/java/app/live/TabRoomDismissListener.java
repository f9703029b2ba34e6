/*
 * Click handler that dismisses the room tab's share dialog when it exists and is showing. The
 * clicked view's id is not checked.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.main.TabRoomActivity;

public class TabRoomDismissListener implements View.OnClickListener {
	final TabRoomActivity activity;

	public TabRoomDismissListener(TabRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TabRoomActivity.getShareDialog(activity) != null
				&& TabRoomActivity.getShareDialog(activity).isShowing()) {
			TabRoomActivity.getShareDialog(activity).dismiss();
		}
	}

}
