// Stand-in for the Tencent IM SDK's com.tencent.imsdk.QLog: writes to the Android log; the *file
// variants, which the SDK also keeps in its log file, write there too.
package com.tencent.imsdk;

import android.util.Log;

public class QLog {
	public static void d(String tag, int level, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, int level, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, int level, String msg) {
		Log.e(tag, msg);
	}

	/**
	 * Only the Android log is written here, where the SDK's *file variants also write to its log
	 * file.
	 */
	public static void dfile(String tag, int level, String msg) {
		Log.d(tag, msg);
	}

	public static void ifile(String tag, int level, String msg) {
		Log.i(tag, msg);
	}

	public static void wfile(String tag, int level, String msg) {
		Log.w(tag, msg);
	}

	public static void efile(String tag, int level, String msg) {
		Log.e(tag, msg);
	}
}
