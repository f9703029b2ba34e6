// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t145: TLV 0x145 (IMEI).
package tencent.tls.tlvs;

public class tlv_t145 extends tlv_t {
	public tlv_t145() {
		super(0x145);
	}

	public byte[] get_tlv_145(byte[] imei) {
		return pack(imei);
	}
}
