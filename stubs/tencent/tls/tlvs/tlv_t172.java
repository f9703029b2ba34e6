// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t172: TLV 0x172 (data from an earlier answer).
package tencent.tls.tlvs;

public class tlv_t172 extends tlv_t {
	public tlv_t172() {
		super(0x172);
	}

	public byte[] get_tlv_172(byte[] data) {
		return pack(data);
	}
}
