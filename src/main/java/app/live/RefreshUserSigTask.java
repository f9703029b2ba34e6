/*
 * Handles the completion of a user-signature refresh. done reads the error info from the request's
 * async context, removes that context entry, and then calls the listener's success, timeout or
 * failure method according to the code.
 */
package app.live;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSHelper;
import tencent.tls.platform.TLSRefreshUserSigListener;
import tencent.tls.platform.TLSUserInfo;
import tencent.tls.request.WorkThread.When;
import tencent.tls.request.async_context;
import tencent.tls.request.req_global;

public class RefreshUserSigTask implements When{
    final TLSHelper helper;
    final req_global reqGlobal;
    /**
     * Must be a TLSRefreshUserSigListener, because done casts it to that type.
     */
    final Object listener;
    final TLSUserInfo userInfo;
 
    public RefreshUserSigTask(TLSHelper helper, req_global reqGlobal, Object listener, TLSUserInfo userInfo){
        this.helper = helper;
        this.reqGlobal = reqGlobal;
        this.listener = listener;
        this.userInfo = userInfo;
    }
    
    @Override
    public void done(int errCode){
        async_context ctx = req_global.get_async_data(reqGlobal._seq);
        TLSErrInfo errInfo = ctx._last_err_msg;
        // errInfo is read before the removal, so the local variable still holds it afterwards;
        // unlike the login and SMS tasks here, this task drops its context entry.
        req_global.remove_async_data(reqGlobal._seq);
        TLSRefreshUserSigListener tListener = (TLSRefreshUserSigListener)listener;
        
        if (errCode == 0) {
            tListener.OnRefreshUserSigSuccess(userInfo);
        } else if (errCode == -1000) {
                tListener.OnRefreshUserSigTimeout(errInfo);
        } else {
            // Overwrites the error object's code with the received one, so errCode 5 reaches
            // OnRefreshUserSigFail with ErrCode 5; the timeout branch leaves ErrCode as it was.
            errInfo.ErrCode = errCode;
            tListener.OnRefreshUserSigFail(errInfo);
        }
    }
}
