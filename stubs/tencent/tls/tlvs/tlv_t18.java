// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t18: TLV 0x18 (app ids, local IP, sig version).
package tencent.tls.tlvs;

public class tlv_t18 extends tlv_t {
	public tlv_t18() {
		super(0x18);
	}

	public byte[] get_tlv_18(long appId, int subAppId, long localIp, int sigVersion) {
		return pack(appId, subAppId, localIp, sigVersion);
	}
}
