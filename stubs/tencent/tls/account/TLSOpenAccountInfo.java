// Stand-in for the TLS sign-in SDK's tencent.tls.account.TLSOpenAccountInfo: an open (third-party) account.
package tencent.tls.account;

public class TLSOpenAccountInfo {
	public enum OpenAccountStatus {
		UNUSED, USED_UNBINDED, USED_BINDED
	}
}
