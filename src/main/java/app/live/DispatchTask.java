/*
 * Runnable that keeps a stat object, an event and a SendStep, and on run passes all three to
 * static n.a in that order.
 */
package app.live;

import com.tencent.stat.a.e;
import com.tencent.stat.n;

public class DispatchTask implements Runnable {
	final n stat;
	final e event;
	final SendStep step;

	public DispatchTask(n stat, e event, SendStep step) {
		this.stat = stat;
		this.event = event;
		this.step = step;
	}

	@Override
	public void run() {
		n.a(this.stat, this.event, this.step);
	}
}
