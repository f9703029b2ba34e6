// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t144: TLV 0x144 (nested device TLVs and the exchange key).
package tencent.tls.tlvs;

public class tlv_t144 extends tlv_t {
	public tlv_t144() {
		super(0x144);
	}

	public byte[] get_tlv_144(byte[] t109, byte[] t124, byte[] t128, byte[] t16e, byte[] key) {
		return pack(t109, t124, t128, t16e, key);
	}
}
