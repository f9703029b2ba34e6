// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t142: TLV 0x142 (package name).
package tencent.tls.tlvs;

public class tlv_t142 extends tlv_t {
	public tlv_t142() {
		super(0x142);
	}

	public byte[] get_tlv_142(byte[] apkName) {
		return pack(apkName);
	}
}
