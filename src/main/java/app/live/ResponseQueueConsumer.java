/*
 * Takes responses while a session exists in CONNECT_ZC and submits a ResponseHandler for each to
 * the single response executor, so handling is serial; otherwise it polls every 200 ms. Unlike the
 * request consumer, it takes and submits in the same pass.
 */
package app.live;

import com.torrizo.live.net.usersession.ConnectState;

import java.util.concurrent.LinkedBlockingQueue;

class ResponseQueueConsumer implements Runnable {

	final MessageQueueManager manager;
	final LinkedBlockingQueue queue;

	ResponseQueueConsumer(final MessageQueueManager manager,
			final LinkedBlockingQueue queue) {
		super();
		this.manager = manager;
		this.queue = queue;
	}

	public void run() {
		while (true) {
			ResponseMessage resp;
			try {
				if (manager.session != null
						&& manager.session.getConnectState() == ConnectState.CONNECT_ZC) {
					resp = (ResponseMessage) queue.take();
					manager.responseExecutor.submit(new ResponseHandler(resp));
				} else {
					Thread.currentThread().sleep(200);
				}

			} catch (InterruptedException e) {
				// Restores the interrupt flag and ends the thread, which stops all response
				// handling.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

}
