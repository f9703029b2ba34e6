/*
 * Handles the completion of a password login. done fetches the async context for the request's
 * sequence and, based on the error code, calls the listener's success, image-code, timeout or
 * failure method. Here code 0 means success and passes along the user info supplied at
 * construction.
 */
package app.live;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSHelper;
import tencent.tls.platform.TLSPwdLoginListener;
import tencent.tls.platform.TLSUserInfo;
import tencent.tls.request.WorkThread.When;
import tencent.tls.request.async_context;
import tencent.tls.request.req_global;

public class PwdLoginResultTask implements When{
    final TLSHelper helper;
    final req_global reqGlobal;
    final TLSPwdLoginListener listener;
    /**
     * Handed to OnPwdLoginSuccess unchanged; this class never fills it in.
     */
    final TLSUserInfo userInfo;
    
    public PwdLoginResultTask(TLSHelper helper, req_global reqGlobal, TLSPwdLoginListener listener, TLSUserInfo userInfo) {
        this.helper = helper;
        this.reqGlobal = reqGlobal;
        this.listener = listener;
        this.userInfo = userInfo;
    }

    @Override
    public void done(int errCode) {
        async_context ctx = req_global.get_async_data(reqGlobal._seq);
        TLSErrInfo errInfo = ctx._last_err_msg;
        if (errCode == 0)
        {
            listener.OnPwdLoginSuccess(userInfo);
        }
        else if (errCode == 2)
        {
            // Only the image-code branch stores the sequence on the helper.
            helper.mAsyncSeq = reqGlobal._seq;
            byte[] codeBuffer = ctx._t105.get_pic();
            // Both the picture and the error info reach the listener; for example, errCode 2
            // yields OnPwdLoginNeedImgcode(pic, errInfo).
            listener.OnPwdLoginNeedImgcode(codeBuffer, errInfo);
        }
        else if (errCode == -1000)
        {
            listener.OnPwdLoginTimeout(errInfo);
        }
        else
        {
            // Any code other than 0, 2 or -1000 ends up here.
            listener.OnPwdLoginFail(errInfo);
        }
    }
    
}
