/*
 * Splits a total into chunks no larger than StatConfig.a() and passes each chunk size, with the
 * same stat object, to static n.a; a count of -1 reads stat.b instead.
 */
package app.live;

import com.tencent.stat.StatConfig;
import com.tencent.stat.n;

public class BatchFlushTask implements Runnable {
	final n stat;
	final int count;

	public BatchFlushTask(n stat, int count) {
		this.stat = stat;
		this.count = count;
	}

	@Override
	public void run() {
		int batchSize = StatConfig.a();

		// -1 takes the pending count kept by the stat store
		int total = this.count == -1 ? this.stat.b : this.count;

		// Example: a total of 25 with batchSize 10 makes two calls with 10, then one with 5; a
		// total of 0 makes no call.
		int fullBatches = total / batchSize;
		int remainder = total % batchSize;
		for (int j = 0; j < fullBatches; j++) {
			n.a(this.stat, batchSize);
		}
		if (remainder > 0)
			n.a(this.stat, remainder);
	}
}
