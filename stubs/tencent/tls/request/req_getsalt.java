// Stand-in for the TLS sign-in SDK's tencent.tls.request.req_getsalt: a request on the shared request state _g.
package tencent.tls.request;

public class req_getsalt {
	public req_global _g;
}
