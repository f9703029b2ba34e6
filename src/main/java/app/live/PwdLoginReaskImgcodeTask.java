/*
 * Handles the completion of a password-login request that asks again for an image code. done looks
 * up the request's async context by sequence number and sends the error code to one of three
 * listener callbacks.
 */
package app.live;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSHelper;
import tencent.tls.platform.TLSPwdLoginListener;
import tencent.tls.request.WorkThread.When;
import tencent.tls.request.async_context;
import tencent.tls.request.req_global;

public class PwdLoginReaskImgcodeTask implements When {
    final TLSHelper helper;
    final req_global reqGlobal;
    final TLSPwdLoginListener listener;
    
    public PwdLoginReaskImgcodeTask(TLSHelper helper, req_global reqGlobal, TLSPwdLoginListener listener) {
        this.helper = helper;
        this.reqGlobal = reqGlobal;
        this.listener = listener;
    }
    
    @Override
    public void done(int errCode) {
        // The context must already be registered under this sequence; it is read here but not
        // removed.
        async_context ctx = req_global.get_async_data(reqGlobal._seq);
        TLSErrInfo errInfo = ctx._last_err_msg;
        if (errCode == 2)
        {
            // The sequence is recorded on the helper only in this branch, so timeout and failure
            // leave mAsyncSeq unchanged.
            helper.mAsyncSeq = reqGlobal._seq;
            // The picture bytes come from the context's _t105 field and go to the listener as they
            // are.
            byte[] codeBuffer = ctx._t105.get_pic();
            listener.OnPwdLoginReaskImgcodeSuccess(codeBuffer);
        }
        else if (errCode == -1000)
        {
            // errCode -1000 goes to the timeout callback; every other value except 2, including 0,
            // counts as failure.
            listener.OnPwdLoginTimeout(errInfo);
        }
        else
        {
            listener.OnPwdLoginFail(errInfo);
        }
    }
}
