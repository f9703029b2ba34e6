// Stand-in for the TLS sign-in SDK's tencent.tls.request.req_TGTGT: a request on the shared request state _g.
package tencent.tls.request;

public class req_TGTGT {
	public final req_global _g;

	public req_TGTGT(req_global g) {
		this._g = g;
	}
}
