// Stand-in for the Tencent QAL SDK's com.tencent.qalsdk.util.QLog: writes to the Android log.
package com.tencent.qalsdk.util;

import android.util.Log;

public class QLog {
	// Level 2 ("colour" level) lines are written only when the tag's debug logging is on.
	public static boolean isColorLevel() {
		return Log.isLoggable("QAL", Log.DEBUG);
	}

	public static void d(String tag, int level, String msg) {
		Log.d(tag, msg);
	}

	public static void w(String tag, int level, String msg, Throwable tr) {
		Log.w(tag, msg, tr);
	}
}
