/*
 * Logs the outcome of a log file upload request under the imsdk.TIMManager tag. Failures are
 * logged at error level with the log name and reason, and successes at info level with the log
 * name and the manager's identification.
 */
package app.live;

import com.tencent.IMFunc;
import com.tencent.TIMManager;
import com.tencent.imsdk.QLog;

public final class UploadLogListener
implements IMFunc.RequestListener {
    private TIMManager manager;
    private String logName;

    public UploadLogListener(TIMManager tIMManager, String string) {
        this.manager = tIMManager;
        this.logName = string;
    }

    public final void onFail(String string) {
        QLog.e("imsdk.TIMManager", 1, "uploadLogFile->failed: " + this.logName + "|" + string);
    }

    public final void onSuccess(byte[] byArray) {
        QLog.i("imsdk.TIMManager", 1, "uploadLogFile->success: " + this.logName + "/" + this.manager.identification);
    }
}
