// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t177: TLV 0x177 (SDK build time and version).
package tencent.tls.tlvs;

public class tlv_t177 extends tlv_t {
	public tlv_t177() {
		super(0x177);
	}

	public byte[] get_tlv_177(long buildTime, String version) {
		return pack(buildTime, version);
	}
}
