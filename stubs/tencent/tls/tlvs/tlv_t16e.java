// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t16e: TLV 0x16e (device name).
package tencent.tls.tlvs;

public class tlv_t16e extends tlv_t {
	public tlv_t16e() {
		super(0x16e);
	}

	public byte[] get_tlv_16e(byte[] device) {
		return pack(device);
	}
}
