/*
 * Buffers room chat messages in a bounded queue that a ChatQueueHandler drains, one message per
 * poll, on its handler's thread once start() begins polling.
 */
package app.live;

import android.os.Handler;

import com.torrizo.live.dto.RoomChatDTO;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 聊天队列,聊天的入口
 */
public class ChatQueue {

	Handler handler;

	boolean running;

	LinkedBlockingQueue<RoomChatDTO> vos;

	public ChatQueue() {
		this.handler = new ChatQueueHandler(this);
		// Capacity 5000; offer() drops a message once the queue is full.
		this.vos = new LinkedBlockingQueue<RoomChatDTO>(5000);
	}

	public void start() {
		running = true;
		// What 2 is the poll message; the first poll runs 100 ms after start.
		handler.sendEmptyMessageDelayed(2, 100);
	}

	public void enqueue(RoomChatDTO vo) {
		System.out.println("--------------vo----------" + vo.getContent());
		vos.offer(vo);
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void clear() {
		vos.clear();
	}
}
