// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t124: TLV 0x124 (OS and network).
package tencent.tls.tlvs;

public class tlv_t124 extends tlv_t {
	public tlv_t124() {
		super(0x124);
	}

	public byte[] get_tlv_124(byte[] osType, byte[] osVersion, int networkType, byte[] simOperator, byte[] reserved, byte[] apn) {
		return pack(osType, osVersion, networkType, simOperator, reserved, apn);
	}
}
