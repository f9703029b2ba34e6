/*
 * Runnable that holds a stat object and a list, and on run passes both to static n.a.
 */
package app.live;

import com.tencent.stat.n;

import java.util.List;

public class SaveEventsTask implements Runnable {
	final n stat;
	final List list;

	public SaveEventsTask(n stat, List list) {
		this.stat = stat;
		this.list = list;
	}

	@Override
	public void run() {
		n.a(this.stat, this.list);
	}
}
