/*
 * Turns exchange-ticket callbacks into user-signature refresh callbacks. Each of the three
 * outcomes passes its argument to the wrapped refresh listener and then writes the held
 * open-account info back into the helper's openAccountInfo field. Because that write comes after
 * the listener call, the helper's field still holds its earlier value while the listener runs.
 */
package app.live;

import tencent.tls.account.TLSOpenAccountInfo;
import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSExchangeTicketListener;
import tencent.tls.platform.TLSHelper;
import tencent.tls.platform.TLSRefreshUserSigListener;
import tencent.tls.platform.TLSUserInfo;

public class ExchangeTicketForwarder implements TLSExchangeTicketListener {
    final TLSHelper helper;
    final TLSRefreshUserSigListener listener;
    /**
     * Written back into helper.openAccountInfo on every outcome: success, failure or timeout.
     */
    final TLSOpenAccountInfo openAccountInfo;

    public ExchangeTicketForwarder(TLSHelper helper, TLSRefreshUserSigListener listener, TLSOpenAccountInfo openAccountInfo) {
        this.helper = helper;
        this.listener = listener;
        this.openAccountInfo = openAccountInfo;
    }
    
    @Override
    public void OnExchangeTicketSuccess(TLSUserInfo info) {
        listener.OnRefreshUserSigSuccess(info);
        helper.openAccountInfo = openAccountInfo;    
    }

    @Override
    public void OnExchangeTicketFail(TLSErrInfo errInfo) {
        listener.OnRefreshUserSigFail(errInfo);
        helper.openAccountInfo = openAccountInfo;
    }

    @Override
    public void OnExchangeTicketTimeout(TLSErrInfo errInfo) {
        listener.OnRefreshUserSigTimeout(errInfo);
        helper.openAccountInfo = openAccountInfo;
    }
    
}
