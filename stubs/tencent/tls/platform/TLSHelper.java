// Stand-in for the TLS sign-in SDK's tencent.tls.platform.TLSHelper: keeps the pending request's
// sequence and the open account; the stand-in has no listener for transfer results, so it logs them.
package tencent.tls.platform;

import tencent.tls.account.TLSOpenAccountInfo;
import tencent.tls.report.QLog;
import tencent.tls.request.TransReqContext;
import tencent.tls.request.req_global;

public class TLSHelper {
	public int mAsyncSeq;
	public TLSOpenAccountInfo openAccountInfo;

	public void OnTLSRequestRegister(TransReqContext context, TLSUserInfo userInfo, int errCode) {
		QLog.i("register result " + errCode);
	}

	public void OnTLSOpenAccountQuery(TransReqContext context, int errCode) {
		QLog.i("open account query result " + errCode);
	}

	public void OnTLSOpenAccountBind(TransReqContext context, int errCode) {
		QLog.i("open account bind result " + errCode);
	}

	public void OnTLSExchangeTicket(TransReqContext context, req_global reqGlobal, String account, int appId, String token, int errCode) {
		QLog.i("exchange ticket result " + errCode + " for " + account);
	}

	public void OnTLSOpenAccessToken(TransReqContext context, int errCode) {
		QLog.i("open access token result " + errCode);
	}
}
