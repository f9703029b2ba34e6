/*
 * Handles the completion of an SMS login-code check. done takes the error info from the request's
 * async context and calls the listener's success, timeout or failure method for code 0, -1000 or
 * anything else.
 */
package app.live;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSHelper;
import tencent.tls.platform.TLSSmsLoginListener;
import tencent.tls.request.WorkThread.When;
import tencent.tls.request.async_context;
import tencent.tls.request.req_global;

public class SmsLoginVerifyCodeTask implements When{
    final TLSHelper helper;
    final req_global reqGlobal;
    final TLSSmsLoginListener listener;
    
    public SmsLoginVerifyCodeTask(TLSHelper helper, req_global reqGlobal, TLSSmsLoginListener listener) {
        this.helper = helper;
        this.reqGlobal = reqGlobal;
        this.listener = listener;
    }

    @Override
    public void done(int errCode) {
        async_context ctx = req_global.get_async_data(reqGlobal._seq);
        // Read before branching, so a context must exist for the sequence even when the code is 0.
        TLSErrInfo errInfo = ctx._last_err_msg;
        if (errCode == 0)
            listener.OnSmsLoginVerifyCodeSuccess();
        else if (errCode == -1000)
            listener.OnSmsLoginTimeout(errInfo);
        else 
            listener.OnSmsLoginFail(errInfo);
    }
 }
