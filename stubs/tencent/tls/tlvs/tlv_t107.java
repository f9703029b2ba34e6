// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t107: TLV 0x107 (image code picture format).
package tencent.tls.tlvs;

public class tlv_t107 extends tlv_t {
	public tlv_t107() {
		super(0x107);
	}

	public byte[] get_tlv_107(int picType, int width, int height, int length) {
		return pack(picType, width, height, length);
	}
}
