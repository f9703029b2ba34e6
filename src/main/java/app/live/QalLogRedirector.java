/*
 * Forwards log messages from the QAL SDK into QLog's file loggers, choosing error, warning, info
 * or debug by the numeric level; the proxy passed to the constructor is not kept.
 */
package app.live;

import com.tencent.imsdk.IMMsfCoreProxy;
import com.tencent.imsdk.QLog;
import com.tencent.qalsdk.QALLogListener;

public final class QalLogRedirector implements QALLogListener {
    public QalLogRedirector(IMMsfCoreProxy iMMsfCoreProxy) {
    }

    @Override // com.tencent.qalsdk.QALLogListener
    public final void log(int level, String tag, String message) {
        switch (level) {
            case 1:
                QLog.efile(tag, 1, message);
                return;
            case 2:
                QLog.wfile(tag, 1, message);
                return;
            case 3:
                QLog.ifile(tag, 1, message);
                return;
            // Any level outside 1 to 3, such as 0 or 4, is written as debug.
            default:
                QLog.dfile(tag, 1, message);
                return;
        }
    }
}
