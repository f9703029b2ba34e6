// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t106: TLV 0x106 (password sign-in block).
package tencent.tls.tlvs;

public class tlv_t106 extends tlv_t {
	public tlv_t106() {
		super(0x106);
	}

	public byte[] get_tlv_106(long appId, long time, int subAppId, byte[] pwdHash, byte[] randomKey, int version, byte[] salt, long clientTime, byte[] ssoKey, int readGuid, byte[] imei, int imeiType, byte[] userId, int accType) {
		return pack(appId, time, subAppId, pwdHash, randomKey, version, salt, clientTime, ssoKey, readGuid, imei, imeiType, userId, accType);
	}
}
