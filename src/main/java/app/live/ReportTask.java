/*
 * On run, passes its held stat object to static n.a.
 */
package app.live;

import com.tencent.stat.n;

public class ReportTask implements Runnable {
	final n stat;

	public ReportTask(n stat) {
		this.stat = stat;
	}

	@Override
	public void run() {
		n.a(this.stat);
	}
}
