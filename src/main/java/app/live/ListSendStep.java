/*
 * Send step over a held list: trySend passes the list to stat.a, and sendNow passes it with 1.
 */
package app.live;

import com.tencent.stat.n;

import java.util.List;

public class ListSendStep implements SendStep {
	final n stat;
	final List list;
	final int count;

	public ListSendStep(n stat, List list, int count) {
		this.stat = stat;
		this.list = list;
		this.count = count;
	}

	@Override
	public void trySend() {
		this.stat.a(this.list);
	}

	@Override
	public void sendNow() {
		this.stat.a(this.list, 1);
		// Raises stat.b, the value BatchFlushTask reads when given -1.
		this.stat.b += this.count;
	}
}
