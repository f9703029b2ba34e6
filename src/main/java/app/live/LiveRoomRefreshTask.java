/*
 * Runnable that sends message 308 to the live room's main handler, so the actual work runs on that
 * handler's thread.
 */
package app.live;

import com.torrizo.live.activity.main.LiveRoomActivity;

public class LiveRoomRefreshTask implements Runnable{
	
	final LiveRoomActivity activity;
	
	private LiveRoomRefreshTask(LiveRoomActivity activity) {
		this.activity = activity;
	}

	public LiveRoomRefreshTask(LiveRoomActivity activity, LiveRoomHandler handler) {
		this(activity);
	}

	@Override
	public void run() {
		activity.mainHandler.sendEmptyMessage(308);
	}
}
