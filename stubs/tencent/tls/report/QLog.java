// Stand-in for the TLS sign-in SDK's tencent.tls.report.QLog: writes to the Android log.
package tencent.tls.report;

import android.util.Log;

public class QLog {
	public static void i(String msg) {
		Log.i("TLS", msg);
	}
}
