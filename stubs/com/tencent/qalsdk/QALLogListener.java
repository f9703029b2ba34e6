// Stand-in for the Tencent QAL SDK's com.tencent.qalsdk.QALLogListener: receives the SDK's log lines.
package com.tencent.qalsdk;

public interface QALLogListener {
	void log(int level, String tag, String msg);
}
