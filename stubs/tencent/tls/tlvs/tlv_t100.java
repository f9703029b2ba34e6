// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t100: TLV 0x100 (app ids and login type).
package tencent.tls.tlvs;

public class tlv_t100 extends tlv_t {
	public tlv_t100() {
		super(0x100);
	}

	public byte[] get_tlv_100(long appId, long time, int subAppId, int loginType) {
		return pack(appId, time, subAppId, loginType);
	}
}
