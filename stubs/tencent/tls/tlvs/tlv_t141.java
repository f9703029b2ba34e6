// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t141: TLV 0x141 (carrier and network).
package tencent.tls.tlvs;

public class tlv_t141 extends tlv_t {
	public tlv_t141() {
		super(0x141);
	}

	public byte[] get_tlv_141(byte[] simOperator, int networkType, byte[] apn) {
		return pack(simOperator, networkType, apn);
	}
}
