// Stand-in for the TLS sign-in SDK's tencent.tls.platform.TLSSmsLoginListener: outcome of an SMS login.
package tencent.tls.platform;

public interface TLSSmsLoginListener {
	void OnSmsLoginReaskCodeSuccess(int reaskDuration, int expireDuration);

	void OnSmsLoginVerifyCodeSuccess();

	void OnSmsLoginFail(TLSErrInfo errInfo);

	void OnSmsLoginTimeout(TLSErrInfo errInfo);
}
