// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t109: TLV 0x109 (device key).
package tencent.tls.tlvs;

public class tlv_t109 extends tlv_t {
	public tlv_t109() {
		super(0x109);
	}

	public byte[] get_tlv_109(byte[] deviceKey) {
		return pack(deviceKey);
	}
}
