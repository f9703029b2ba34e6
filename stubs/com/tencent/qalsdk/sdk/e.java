// Stand-in for the Tencent QAL SDK's com.tencent.qalsdk.sdk.e (obfuscated name): its service
// connection; o() is called once the app has stayed in the background (the stand-in has no
// connection to pause, so it notes it in the log).
package com.tencent.qalsdk.sdk;

import com.tencent.qalsdk.util.QLog;

public class e {
	private static final e instance = new e();

	public static e b() {
		return instance;
	}

	public void o() {
		QLog.d("QALService", 1, "paused in background");
	}
}
