// Stand-in for the TLS sign-in SDK's tencent.tls.platform.TLSRefreshUserSigListener: outcome of refreshing the user sig.
package tencent.tls.platform;

public interface TLSRefreshUserSigListener {
	void OnRefreshUserSigSuccess(TLSUserInfo userInfo);

	void OnRefreshUserSigFail(TLSErrInfo errInfo);

	void OnRefreshUserSigTimeout(TLSErrInfo errInfo);
}
