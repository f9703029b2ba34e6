// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t104: TLV 0x104 (the context of an exchange in progress).
package tencent.tls.tlvs;

public class tlv_t104 extends tlv_t {
	public tlv_t104() {
		super(0x104);
	}

	public byte[] get_tlv_104(byte[] data) {
		return pack(data);
	}
}
