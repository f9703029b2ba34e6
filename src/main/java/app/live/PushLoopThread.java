/*
 * Endless worker that waits on the manager's m_2 monitor. Each time it is notified, it passes
 * aj.a(manager) to manager.c. Interrupts are logged when color logging is on, and the loop keeps
 * waiting.
 */
package app.live;

import com.tencent.qalsdk.util.QLog;

public class PushLoopThread extends Thread {
	final qalsdk.aj manager;

	public PushLoopThread(qalsdk.aj m) {
		this.manager = m;
	}

	public void run() {
		while (true) {
			synchronized (this.manager.m_2) {
				try {
					this.manager.m_2.wait();
					this.manager.c(qalsdk.aj.a(this.manager));
				} catch (InterruptedException ex) {
					if (QLog.isColorLevel()) {
						QLog.w("MSF.C.PushManager", 2, ex.toString(), ex);
					}
				}
			}
		}
	}
}
