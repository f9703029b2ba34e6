/*
 * Runnable that on run passes its stat object and ConfigEntry to static n.a.
 */
package app.live;

import com.tencent.stat.n;

public class SendConfigTask implements Runnable {
	final n stat;
	final ConfigEntry config;

	public SendConfigTask(n stat, ConfigEntry config) {
		this.stat = stat;
		this.config = config;
	}

	@Override
	public void run() {
		n.a(this.stat, this.config);
	}
}
