/*
 * Drains ChatQueue one message per poll, posting each to the default EventBus wrapped in a
 * RoomChatHolder, then schedules its own next poll.
 */
package app.live;

import de.greenrobot.event.EventBus;

import android.os.Handler;
import android.os.Message;

import com.torrizo.live.dto.RoomChatDTO;

class ChatQueueHandler extends Handler {

	private final ChatQueue owner;

	ChatQueueHandler(ChatQueue owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// poll the next chat message
		case 2: {
			// The pause after a delivered message runs from 3000 to just under 8000 ms; for
			// example, Math.random() of 0.5 gives 5500 ms.
			int randomTime = (int) (3000 + Math.random() * 5000);
			RoomChatDTO vo = owner.vos.poll();
			if (vo != null) {
				RoomChatHolder holder = new RoomChatHolder(vo);
				EventBus.getDefault().post(holder);
				owner.handler.sendEmptyMessageDelayed(2,
						randomTime);
			} else {
				// An empty queue re-polls every second only while running, so setRunning(false)
				// ends the loop at the next empty poll.
				if (owner.running) {
					owner.handler.sendEmptyMessageDelayed(
							2, 1000);
				}
			}
			break;
		}
		default:
			break;
		}
	}
}
