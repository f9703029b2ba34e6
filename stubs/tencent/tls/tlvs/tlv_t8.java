// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t8: TLV 0x8 (locale).
package tencent.tls.tlvs;

public class tlv_t8 extends tlv_t {
	public tlv_t8() {
		super(0x8);
	}

	public byte[] get_tlv_8(int timeZone, int localId, int reserved) {
		return pack(timeZone, localId, reserved);
	}
}
