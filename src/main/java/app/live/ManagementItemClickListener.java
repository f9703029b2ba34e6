/*
 * The static target fields are written before showTargetUserWindow is called, so that call sees
 * the chosen manager. The row view's context must be a LiveRoomActivity, or the cast fails.
 */
package app.live;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.view.window.ManagementWindow;

/**
 * A tap on a manager closes the list and opens that user's card.
 */
public class ManagementItemClickListener implements AdapterView.OnItemClickListener {
	final ManagementWindow window;

	public ManagementItemClickListener(ManagementWindow window) {
		this.window = window;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MgrInfo manager = (MgrInfo) parent.getAdapter().getItem(position);
		window.dismiss();
		LiveRoomActivity.targetUserId = manager.getUserId();
		LiveRoomActivity.targetGagged = false;
		LiveRoomActivity.targetRole = 0;
		((LiveRoomActivity) view.getContext()).showTargetUserWindow();
	}
}
