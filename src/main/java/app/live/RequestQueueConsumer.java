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
			RequestMessage req;
			try {
				if (manager.session != null
						&& manager.session.getConnectState() == ConnectState.CONNECT_ZC) {
					req = pending != null ? pending : (RequestMessage) queue.take();
					pending = null;

					if (manager.session != null
							&& manager.session.getConnectState() == ConnectState.CONNECT_ZC) {
						SendTask task = new SendTask(manager.session.getContext(),
								req);
						manager.requestExecutor.submit(task);
					} else {
						pending = req;
					}
				} else {
					Thread.currentThread().sleep(200);
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
