// Stand-in for the TLS sign-in SDK's tencent.tls.tools.util: device facts sent at sign-in.
package tencent.tls.tools;

import android.os.Build;

public class util {
	public static byte[] get_os_type() {
		return "android".getBytes();
	}

	public static byte[] get_os_version() {
		return String.valueOf(Build.VERSION.RELEASE).getBytes();
	}
}
