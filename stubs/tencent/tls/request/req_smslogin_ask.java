// Stand-in for the TLS sign-in SDK's tencent.tls.request.req_smslogin_ask: a request on the shared request state _g.
package tencent.tls.request;

public class req_smslogin_ask {
	public req_global _g;
}
