// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t116: TLV 0x116 (wanted signatures).
package tencent.tls.tlvs;

public class tlv_t116 extends tlv_t {
	public tlv_t116() {
		super(0x116);
	}

	public byte[] get_tlv_116(int miscBitmap, int subSigMap, long[] subAppIds) {
		return pack(miscBitmap, subSigMap, subAppIds);
	}
}
