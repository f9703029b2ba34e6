/*
 * Handles the completion of a transport request. done reads the sub-command from the request
 * context and hands the context and error code to a single TLSHelper callback. A registration
 * request takes precedence whatever its sub-command. After that, each of four sub-command values
 * selects one callback, and any other value is only logged.
 */
package app.live;

import tencent.tls.platform.TLSHelper;
import tencent.tls.platform.TLSUserInfo;
import tencent.tls.report.QLog;
import tencent.tls.request.TransReqContext;
import tencent.tls.request.WorkThread.When;
import tencent.tls.request.req_global;

public class TransReqResultTask implements When{
    final TLSHelper helper;
    final TransReqContext context;
    /**
     * Passed only to the registration callback.
     */
    final TLSUserInfo userInfo;
    final req_global reqGlobal;
    /**
     * The account, appId, token and reqGlobal fields go only to OnTLSExchangeTicket, on the 2571
     * path.
     */
    final String account;
    final int appId;
    final String token;
    
    public TransReqResultTask(TLSHelper helper, TransReqContext context, TLSUserInfo userInfo, 
            req_global reqGlobal, String account, int appId, String token) {
        this.helper = helper;
        this.context = context;
        this.userInfo = userInfo;
        this.reqGlobal = reqGlobal;
        this.account = account;
        this.appId = appId;
        this.token = token;
    }

    @Override
    public void done(int errCode) {
        // Read before the registration check, though it is used only when the request is not a
        // registration; for example, sub-command 1537 on a non-registration request calls
        // OnTLSOpenAccountBind.
        int subCmd = context.get_subcmd();
        // dispatch the result by the request's sub-command
        if (context.is_register_req())
            helper.OnTLSRequestRegister(context, userInfo, errCode);
        else if (subCmd == 1538)
            helper.OnTLSOpenAccountQuery(context, errCode);
        else if (subCmd == 1537)
            helper.OnTLSOpenAccountBind(context, errCode);
        else if (subCmd == 2571)
            helper.OnTLSExchangeTicket(context, reqGlobal, account, appId, token, errCode);
        else if (subCmd == 1155)
            helper.OnTLSOpenAccessToken(context, errCode);
        else
            QLog.i("命令字不一致!");
    }
    
}
