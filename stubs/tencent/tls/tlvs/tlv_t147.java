// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t147: TLV 0x147 (app id, version and signature).
package tencent.tls.tlvs;

public class tlv_t147 extends tlv_t {
	public tlv_t147() {
		super(0x147);
	}

	public byte[] get_tlv_147(long appId, byte[] apkVersion, byte[] apkSig) {
		return pack(appId, apkVersion, apkSig);
	}
}
