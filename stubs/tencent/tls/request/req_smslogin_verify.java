// Stand-in for the TLS sign-in SDK's tencent.tls.request.req_smslogin_verify: a request on the shared request state _g.
package tencent.tls.request;

public class req_smslogin_verify {
	public req_global _g;
}
