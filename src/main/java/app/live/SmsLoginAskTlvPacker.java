package app.live;

import tencent.tls.request.TLVPacker;
import tencent.tls.request.req_global;
import tencent.tls.request.req_smslogin_ask;
import tencent.tls.tlvs.tlv_t100;
import tencent.tls.tlvs.tlv_t109;
import tencent.tls.tlvs.tlv_t112;
import tencent.tls.tlvs.tlv_t116;
import tencent.tls.tlvs.tlv_t142;
import tencent.tls.tlvs.tlv_t145;
import tencent.tls.tlvs.tlv_t154;
import tencent.tls.tlvs.tlv_t502;
import tencent.tls.tlvs.tlv_t509;
import tencent.tls.tlvs.tlv_t8;

/**
 * Builds the TLVs that ask for an SMS login code from app ids, user id bytes and shared device
 * state.
 */
public class SmsLoginAskTlvPacker extends TLVPacker {
    final req_smslogin_ask smsLoginAsk;
    final long appId;
    final long subAppId;
    final int ipVersion;
    final int dwSub;
    final byte[] userIdBytes;
    final int miscBitsA;
    final int miscBitsB;
    final long[] miscBitsArr;

    public SmsLoginAskTlvPacker(req_smslogin_ask req, int[] activeTlvs, long appId, long subAppId, int ipVersion,
                                int dwSub, byte[] userIdBytes, int miscBitsA, int miscBitsB, long[] miscBitsArr) {
        super(activeTlvs);
        this.smsLoginAsk = req;
        this.appId = appId;
        this.subAppId = subAppId;
        this.ipVersion = ipVersion;
        this.dwSub = dwSub;
        this.userIdBytes = userIdBytes;
        this.miscBitsA = miscBitsA;
        this.miscBitsB = miscBitsB;
        this.miscBitsArr = miscBitsArr;
    }

    @Override
    protected byte[] loop(int tlvType) {
        byte[] rsp = new byte[0];
        switch (tlvType) {
            case 0x100: {
                // ipVersion and dwSub fill the last two slots of tlv 0x100.
                rsp = new tlv_t100().get_tlv_100(appId, subAppId, ipVersion, dwSub);
                break;
            }
            case 0x109: {
                // tlv 0x109 is left out when the IMEI is null or empty. tlv 0x145 below passes the
                // IMEI with no such check.
                if (req_global._IMEI != null && req_global._IMEI.length > 0) {
                    rsp = new tlv_t109().get_tlv_109(req_global._IMEI);
                }
                break;
            }
            case 0x112: {
                rsp = new tlv_t112().get_tlv_112(userIdBytes);
                break;
            }
            case 0x116: {
                rsp = new tlv_t116().get_tlv_116(miscBitsA, miscBitsB, miscBitsArr);
                break;
            }
            case 0x142: {
                // Here tlv 0x142 carries req_global._apk_id. The TGTGT packers pass their own
                // apkName instead.
                rsp = new tlv_t142().get_tlv_142(req_global._apk_id);
                break;
            }
            case 0x145: {
                rsp = new tlv_t145().get_tlv_145(req_global._IMEI);
                break;
            }
            case 0x154: {
                rsp = new tlv_t154().get_tlv_154(smsLoginAsk._g._sso_seq);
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
