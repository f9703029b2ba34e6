/*
 * Handles the completion of a request to send the SMS login code again. done fetches the async
 * context by sequence and maps error code 0 to success, -1000 to timeout and anything else to
 * failure.
 */
package app.live;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSHelper;
import tencent.tls.platform.TLSSmsLoginListener;
import tencent.tls.request.WorkThread.When;
import tencent.tls.request.async_context;
import tencent.tls.request.req_global;

public class SmsLoginReaskCodeTask implements When{
    final TLSHelper helper;
    final req_global reqGlobal;
    final TLSSmsLoginListener listener;
    
    public SmsLoginReaskCodeTask(TLSHelper helper, req_global reqGlobal, TLSSmsLoginListener listener) {
        this.helper = helper;
        this.reqGlobal = reqGlobal;
        this.listener = listener;        
    }

    @Override
    public void done(int errCode) {
        // The context entry stays registered after this handler runs; errInfo is read even on
        // success.
        async_context ctx = req_global.get_async_data(reqGlobal._seq);
        TLSErrInfo errInfo = ctx._last_err_msg;
        if (errCode == 0)
        {
            // Success reports two values stored on the context, _smslogin_reask and
            // _smslogin_expire, and none derived from errCode.
            listener.OnSmsLoginReaskCodeSuccess(ctx._smslogin_reask, ctx._smslogin_expire);
        }
        else if (errCode == -1000)
        {
            listener.OnSmsLoginTimeout(errInfo);
        }
        else
        {
            listener.OnSmsLoginFail(errInfo);
        }          
    }
}
