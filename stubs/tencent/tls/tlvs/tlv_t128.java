// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t128: TLV 0x128 (device report).
package tencent.tls.tlvs;

public class tlv_t128 extends tlv_t {
	public tlv_t128() {
		super(0x128);
	}

	public byte[] get_tlv_128(int newInstall, int readGuid, int guidChanged, int devReport, byte[] device, byte[] imei, byte[] brand) {
		return pack(newInstall, readGuid, guidChanged, devReport, device, imei, brand);
	}
}
