// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t154: TLV 0x154 (SSO sequence).
package tencent.tls.tlvs;

public class tlv_t154 extends tlv_t {
	public tlv_t154() {
		super(0x154);
	}

	public byte[] get_tlv_154(int ssoSeq) {
		return pack(ssoSeq);
	}
}
