/*
 * Delayed callback that finishes the live room, using the activity of the close click listener
 * that scheduled it.
 */
package app.live;

import com.torrizo.live.activity.main.LiveRoomActivity;

class LiveRoomCloseCallback implements OnCloseCallback {
	
	final LiveRoomCloseClickListener closeClickListener;
	
	LiveRoomCloseCallback (LiveRoomCloseClickListener closeClickListener) {
		this.closeClickListener = closeClickListener;
	}

	@Override
	public void onClose() {
		LiveRoomActivity.finishRoom(closeClickListener.activity);
	}
}
