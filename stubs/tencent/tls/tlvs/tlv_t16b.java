// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t16b: TLV 0x16b (domains).
package tencent.tls.tlvs;

import java.util.List;

public class tlv_t16b extends tlv_t {
	public tlv_t16b() {
		super(0x16b);
	}

	public byte[] get_tlv_16b(List domains) {
		return pack(domains);
	}
}
