/*
 * A process-wide singleton owns the outgoing request queue and the incoming response queue.
 * startConsumers starts one consumer thread per queue, and each hands its items to its own
 * single-thread executor. Requests are queued only while MyApplication.netWorkState is one of two
 * connect states; otherwise an event is posted instead. Responses arrive from
 * UserSession.dispatchPacket. The session field, set by UserSessionManager, decides whether either
 * consumer moves anything.
 */
package app.live;

import de.greenrobot.event.EventBus;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.net.task.TaskManagerStatus;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;

public class MessageQueueManager {

	private static MessageQueueManager INSTANCE = new MessageQueueManager();

	private LinkedBlockingQueue<RequestMessage> requestQueue;

	private LinkedBlockingQueue<ResponseMessage> responseQueue;

	UserSession session;

	private TaskManagerStatus status;
	ScheduledExecutorService requestExecutor;
	ScheduledExecutorService responseExecutor;

	private MessageQueueManager() {
		requestQueue = new LinkedBlockingQueue<>();

		responseQueue = new LinkedBlockingQueue<>();

		// One thread per executor keeps requests sent in queue order and responses handled one at
		// a time in arrival order.
		requestExecutor = Executors.newScheduledThreadPool(1);
		responseExecutor = Executors.newScheduledThreadPool(1);

	}

	/**
	 * Each call starts two more consumer threads draining the same queues.
	 */
	public void startConsumers() {
		Thread requestConsumerThread = new Thread(
				new RequestQueueConsumer(this, requestQueue), "requestQueueConsumer");
		Thread responseConsumerThread = new Thread(
				new ResponseQueueConsumer(this, responseQueue), "reponseQueueConsumer");
		requestConsumerThread.start();
		responseConsumerThread.start();
		// status stays null until this line, and only SHUTDOWN blocks enqueueing, so messages
		// added earlier are still queued.
		status = TaskManagerStatus.RUNNING;
	}

	public void addRequest(RequestMessage data) {
		if (!(MyApplication.netWorkState == "CONNECT_ZC"
				|| MyApplication.netWorkState == "CONNECT_LG")) {
			System.out.println("------------------------" + data.getMsgId());
			// While not connected, the request is dropped and every id except 10006 posts a
			// "CONNECT_CL" event.
			if (data.getMsgId() != 10006)
			{
				EventBus.getDefault().post(new TextHolder("CONNECT_CL"));
			}
		} else {
			if (status != TaskManagerStatus.SHUTDOWN) {
				requestQueue.add(data);
			}

			if (MyApplication.netWorkState == "CONNECT_ZC") {
				// In the CONNECT_ZC state the request is queued and also posts a "CONNECT_ZC"
				// event, except for these three ids.
				if (data.getMsgId() != 10006 && data.getMsgId()!=10003 && data.getMsgId()!=10000) {
					EventBus.getDefault().post(new TextHolder("CONNECT_ZC"));
				}
			}
		}

	}

	public void addResponse(ResponseMessage data) {
		if (status != TaskManagerStatus.SHUTDOWN) {
			responseQueue.add(data);
		}
	}

	public void setSession(UserSession session) {
		this.session = session;
	}

	public static MessageQueueManager getInstance() {
		return INSTANCE;
	}

}
