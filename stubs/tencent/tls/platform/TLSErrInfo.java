// Stand-in for the TLS sign-in SDK's tencent.tls.platform.TLSErrInfo: the error of a sign-in request.
package tencent.tls.platform;

public class TLSErrInfo {
	public int ErrCode;
}
