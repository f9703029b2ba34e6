// Stand-in for the Tencent QAL SDK's qalsdk.aj (obfuscated name): its push manager. a(boolean)
// records the new push state and wakes the thread waiting on m_2, which hands it to c().
package qalsdk;

import com.tencent.qalsdk.util.QLog;

public class aj {
	public final Object m_2 = new Object();
	private boolean requested;

	public static boolean a(aj manager) {
		synchronized (manager.m_2) {
			return manager.requested;
		}
	}

	public void a(boolean on) {
		synchronized (m_2) {
			requested = on;
			m_2.notifyAll();
		}
	}

	public void c(boolean on) {
		QLog.d("MSF.C.PushManager", 1, "push " + (on ? "on" : "off"));
	}
}
