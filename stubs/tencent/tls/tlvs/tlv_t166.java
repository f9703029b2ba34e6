// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t166: TLV 0x166 (image type).
package tencent.tls.tlvs;

public class tlv_t166 extends tlv_t {
	public tlv_t166() {
		super(0x166);
	}

	public byte[] get_tlv_166(int imgType) {
		return pack(imgType);
	}
}
