// Stand-in for the TLS sign-in SDK's tencent.tls.platform.TLSPwdLoginListener: outcome of a password login.
package tencent.tls.platform;

public interface TLSPwdLoginListener {
	void OnPwdLoginSuccess(TLSUserInfo userInfo);

	void OnPwdLoginNeedImgcode(byte[] picData, TLSErrInfo errInfo);

	void OnPwdLoginReaskImgcodeSuccess(byte[] picData);

	void OnPwdLoginFail(TLSErrInfo errInfo);

	void OnPwdLoginTimeout(TLSErrInfo errInfo);
}
