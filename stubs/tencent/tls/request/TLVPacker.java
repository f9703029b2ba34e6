// Stand-in for the TLS sign-in SDK's tencent.tls.request.TLVPacker: a request's TLV types, each built by loop(type).
package tencent.tls.request;

public abstract class TLVPacker {
	protected final int[] _tlv_types;

	public TLVPacker(int[] tlvTypes) {
		this._tlv_types = tlvTypes;
	}

	protected abstract byte[] loop(int tlvType);
}
