// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t2: TLV 0x2 (image code answer and its sign).
package tencent.tls.tlvs;

public class tlv_t2 extends tlv_t {
	public tlv_t2() {
		super(0x2);
	}

	public byte[] get_tlv_2(byte[] code, byte[] sign) {
		return pack(code, sign);
	}
}
