// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t509: TLV 0x509 (package signature and id).
package tencent.tls.tlvs;

public class tlv_t509 extends tlv_t {
	public tlv_t509() {
		super(0x509);
	}

	public byte[] get_tlv_509(byte[] apkSig, byte[] apkId) {
		return pack(apkSig, apkId);
	}
}
