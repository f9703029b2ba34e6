/*
 * Hands a failed login result to a TIMCallBack as a deferred task, passing the stored code and
 * description, then logs the failure.
 */
package app.live;

import com.tencent.TIMCallBack;
import com.tencent.imsdk.QLog;

public final class LoginFailedRunnable implements Runnable {
    private TIMCallBack callback;
    private int code;
    private String desc;

    public LoginFailedRunnable(TIMCallBack tIMCallBack, int i, String str) {
        this.code = i;
        this.desc = str;
        this.callback = tIMCallBack;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The listener hears of the failure before the log line is written.
        this.callback.onError(this.code, this.desc);
        QLog.e("imsdk.IMMsfCoreProxy", 1, "Login|5-Callback|Succ|Login failed! code:" + this.code + ", desc:" + this.desc);
    }
}
