/*
 * A send step whose trySend acts only once n.b().a() reaches StatConfig.getMaxBatchReportCount(),
 * then passes that maximum; sendNow does nothing.
 */
package app.live;

import com.tencent.stat.StatConfig;
import com.tencent.stat.n;

class BatchSendTask implements SendStep {
	final SendState state;

	BatchSendTask(SendState state) {
		this.state = state;
	}

	@Override
	public void trySend() {
		if (n.b().a() >= StatConfig.getMaxBatchReportCount()) {
			n.b().a(StatConfig.getMaxBatchReportCount());
		}
	}

	@Override
	public void sendNow() {
	}
}
