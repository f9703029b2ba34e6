// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t184: TLV 0x184 (salted password).
package tencent.tls.tlvs;

public class tlv_t184 extends tlv_t {
	public tlv_t184() {
		super(0x184);
	}

	public byte[] get_tlv_184(long salt, byte[] passwd) {
		return pack(salt, passwd);
	}
}
