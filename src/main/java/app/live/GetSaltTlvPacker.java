package app.live;

import tencent.tls.request.TLVPacker;
import tencent.tls.request.req_getsalt;
import tencent.tls.request.req_global;
import tencent.tls.tlvs.tlv_t;
import tencent.tls.tlvs.tlv_t100;
import tencent.tls.tlvs.tlv_t107;
import tencent.tls.tlvs.tlv_t112;
import tencent.tls.tlvs.tlv_t154;
import tencent.tls.tlvs.tlv_t502;
import tencent.tls.tlvs.tlv_t509;
import tencent.tls.tlvs.tlv_t8;

/**
 * Builds the TLVs for a get-salt request from the user name, app ids and picture dimensions.
 */
public class GetSaltTlvPacker extends TLVPacker {
    final req_getsalt getSalt;
    final String userName;
    final long appId;
    final long subAppId;
    final int flagA;
    final int flagB;
    final int picType;
    final int picWidth;
    final int picHeight;
    final int picLength;

    public GetSaltTlvPacker(req_getsalt req, int[] activeTlvs, String userName, long appId, long subAppId,
                            int flagA, int flagB, int picType, int picWidth, int picHeight, int picLength) {
        super(activeTlvs);
        this.getSalt = req;
        this.userName = userName;
        this.appId = appId;
        this.subAppId = subAppId;
        this.flagA = flagA;
        this.flagB = flagB;
        this.picType = picType;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
        this.picLength = picLength;
    }

    @Override
    protected byte[] loop(int tlvType){
        // The user name is encoded with the platform default charset once per call, before the
        // switch. A null name becomes an empty array, so tlv 0x112 is always sent.
        byte[] un = new byte[0];
        if (userName != null) {
            un = userName.getBytes();
        }

        byte[] rsp = new byte[0];
        switch (tlvType) {
            case 0x100: {
                // flagA and flagB fill the last two slots of tlv 0x100, the slots where
                // TgtgtTlvPacker puts subAppId and loginType.
                rsp = new tlv_t100().get_tlv_100(appId, subAppId, flagA, flagB);
                break;
            }
            case 0x107: {
                rsp = new tlv_t107().get_tlv_107(picType, picWidth, picHeight, picLength);
                break;
            }
            case 0x109: {
                // tlv 0x109 is built from the raw IMEI through the generic tlv_t. It reads the
                // IMEI length without a null check, so req_global._IMEI must be set.
                tlv_t tlv = new tlv_t(0x109);
                tlv.set_data(req_global._IMEI, req_global._IMEI.length);
                rsp = tlv.get_buf();
                break;
            }
            case 0x112: {
                rsp = new tlv_t112().get_tlv_112(un);
                break;
            }
            case 0x154: {
                rsp = new tlv_t154().get_tlv_154(getSalt._g._sso_seq);
                break;
            }
            case 0x502:
                rsp = new tlv_t502().get_tlv_502(req_global._acc_type);
                break;
            case 0x509:
                rsp = new tlv_t509().get_tlv_509(req_global._apk_sig, req_global._apk_id);
                break;

            case 0x008: {
                rsp = new tlv_t8().get_tlv_8(0, req_global._local_id, 0);
                break;
            }
        }
        return rsp;
    }
}
