// Stand-in for the TLS sign-in SDK's tencent.tls.request.req_smslogin_verify: a request on the shared request state _g.
package tencent.tls.request;

public class req_smslogin_verify {
	public final req_global _g;

	public req_smslogin_verify(req_global g) {
		this._g = g;
	}
}
