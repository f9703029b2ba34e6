// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t1: TLV 0x1 (local IP and random key).
package tencent.tls.tlvs;

public class tlv_t1 extends tlv_t {
	public tlv_t1() {
		super(0x1);
	}

	public byte[] get_tlv_1(long localIp, byte[] randomKey) {
		return pack(localIp, randomKey);
	}
}
