/*
 * Runs an endless loop that moves requests from the queue to the manager's request executor as
 * SendTask objects, bound to the session's channel context. It does this only while a session
 * exists and is in CONNECT_ZC; otherwise it polls every 200 ms.
 */
package app.live;

import com.torrizo.live.net.usersession.ConnectState;

import java.util.concurrent.LinkedBlockingQueue;

class RequestQueueConsumer implements Runnable {

	final MessageQueueManager manager;
	final LinkedBlockingQueue queue;

	RequestQueueConsumer(final MessageQueueManager manager,
			final LinkedBlockingQueue queue) {
		super();
		this.manager = manager;
		this.queue = queue;
	}

	public void run() {
		RequestMessage pending = null;
		while (true) {
			try {
				if (manager.session != null
						&& manager.session.getConnectState() == ConnectState.CONNECT_ZC) {
					// A taken request waits for the next pass, which checks the session again, since
					// take() may have blocked across a disconnect.
					if (pending == null) {
						pending = (RequestMessage) queue.take();
					} else {
						SendTask task = new SendTask(manager.session.getContext(),
								pending);
						manager.requestExecutor.submit(task);
						pending = null;
					}
				} else {
					// sleep is static; the thread is polling for the session to connect.
					Thread.currentThread().sleep(200);
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
