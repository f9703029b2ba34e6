// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t16a: TLV 0x16a (no-picture sig).
package tencent.tls.tlvs;

public class tlv_t16a extends tlv_t {
	public tlv_t16a() {
		super(0x16a);
	}

	public byte[] get_tlv_16a(byte[] sig) {
		return pack(sig);
	}
}
