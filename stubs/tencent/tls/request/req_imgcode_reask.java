// Stand-in for the TLS sign-in SDK's tencent.tls.request.req_imgcode_reask: a request on the shared request state _g.
package tencent.tls.request;

public class req_imgcode_reask {
	public req_global _g;
}
