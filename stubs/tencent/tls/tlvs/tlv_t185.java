// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t185: TLV 0x185 (verify flag).
package tencent.tls.tlvs;

public class tlv_t185 extends tlv_t {
	public tlv_t185() {
		super(0x185);
	}

	public byte[] get_tlv_185(int flag) {
		return pack(flag);
	}
}
