// Stand-in for the TLS sign-in SDK's tencent.tls.request.req_tgtgt_nopicsig: a request on the shared request state _g.
package tencent.tls.request;

public class req_tgtgt_nopicsig {
	public req_global _g;
}
