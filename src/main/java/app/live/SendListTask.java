/*
 * Runnable that on run passes its stat object, list and count, in that order, to static n.a.
 */
package app.live;

import com.tencent.stat.n;

import java.util.List;

public class SendListTask implements Runnable {
	final n stat;
	final List list;
	final int count;

	public SendListTask(n stat, List list, int count) {
		this.stat = stat;
		this.list = list;
		this.count = count;
	}

	@Override
	public void run() {
		n.a(this.stat, this.list, this.count);
	}
}
