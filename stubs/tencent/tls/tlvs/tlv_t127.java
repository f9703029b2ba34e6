// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t127: TLV 0x127 (SMS code and server random).
package tencent.tls.tlvs;

public class tlv_t127 extends tlv_t {
	public tlv_t127() {
		super(0x127);
	}

	public byte[] get_tlv_127(byte[] code, byte[] random) {
		return pack(code, random);
	}
}
