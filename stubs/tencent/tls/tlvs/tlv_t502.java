// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t502: TLV 0x502 (account type).
package tencent.tls.tlvs;

public class tlv_t502 extends tlv_t {
	public tlv_t502() {
		super(0x502);
	}

	public byte[] get_tlv_502(int accType) {
		return pack(accType);
	}
}
