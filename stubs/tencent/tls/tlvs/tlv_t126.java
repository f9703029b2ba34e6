// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t126: TLV 0x126 of an answer, the server's random for the SMS code.
package tencent.tls.tlvs;

public class tlv_t126 extends tlv_t {
	public tlv_t126() {
		super(0x126);
	}

	public byte[] get_random() {
		return field(0);
	}
}
