/*
 * Send step: trySend calls n.b().a with -1, and sendNow passes the shared state's event with null.
 */
package app.live;

import com.tencent.stat.n;

class FlushSendTask implements SendStep {
	final SendState state;

	FlushSendTask(SendState state) {
		this.state = state;
	}

	@Override
	public void trySend() {
		n.b().a(-1);
	}

	@Override
	public void sendNow() {
		n.b().a(this.state.event, null);
	}
}
