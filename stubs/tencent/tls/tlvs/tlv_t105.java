// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t105: TLV 0x105 of an answer, the image
// code sign then its picture.
package tencent.tls.tlvs;

public class tlv_t105 extends tlv_t {
	public tlv_t105() {
		super(0x105);
	}

	public byte[] get_sign() {
		return field(0);
	}

	public byte[] get_pic() {
		return field(1);
	}
}
