// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t112: TLV 0x112 (user id).
package tencent.tls.tlvs;

public class tlv_t112 extends tlv_t {
	public tlv_t112() {
		super(0x112);
	}

	public byte[] get_tlv_112(byte[] userId) {
		return pack(userId);
	}
}
