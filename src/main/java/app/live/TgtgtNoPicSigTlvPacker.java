package app.live;

import java.util.List;

import tencent.tls.request.TLVPacker;
import tencent.tls.request.async_context;
import tencent.tls.request.req_global;
import tencent.tls.request.req_tgtgt_nopicsig;
import tencent.tls.tlvs.tlv_t1;
import tencent.tls.tlvs.tlv_t100;
import tencent.tls.tlvs.tlv_t106;
import tencent.tls.tlvs.tlv_t107;
import tencent.tls.tlvs.tlv_t109;
import tencent.tls.tlvs.tlv_t112;
import tencent.tls.tlvs.tlv_t116;
import tencent.tls.tlvs.tlv_t124;
import tencent.tls.tlvs.tlv_t128;
import tencent.tls.tlvs.tlv_t141;
import tencent.tls.tlvs.tlv_t142;
import tencent.tls.tlvs.tlv_t144;
import tencent.tls.tlvs.tlv_t145;
import tencent.tls.tlvs.tlv_t147;
import tencent.tls.tlvs.tlv_t154;
import tencent.tls.tlvs.tlv_t166;
import tencent.tls.tlvs.tlv_t16a;
import tencent.tls.tlvs.tlv_t16b;
import tencent.tls.tlvs.tlv_t16e;
import tencent.tls.tlvs.tlv_t172;
import tencent.tls.tlvs.tlv_t177;
import tencent.tls.tlvs.tlv_t18;
import tencent.tls.tlvs.tlv_t502;
import tencent.tls.tlvs.tlv_t509;
import tencent.tls.tlvs.tlv_t8;
import tencent.tls.tools.util;

/**
 * A TGTGT packer in which tlv 0x106 is always the supplied authData, with no path that builds it
 * from a password hash.
 */
public class TgtgtNoPicSigTlvPacker extends TLVPacker {
    final req_tgtgt_nopicsig tgtgtNoPicSig;
    final long appId;
    final int subAppId;
    final long localIp;
    final int sigVersion;
    final byte[] randomKey;
    final byte[] authData;
    final int flags;
    final int miscBits;
    final long[] bitsArr;
    final long timeStamp;
    final int loginType;
    final int imgA;
    final int imgB;
    final int imgC;
    final int imgD;
    final byte[] deviceKey;
    final async_context asyncCtx;
    final byte[] apkName;
    final byte[] apkIdBytes;
    final List extraList;
    final long appVer;

    public TgtgtNoPicSigTlvPacker(req_tgtgt_nopicsig req, int[] activeTlvs, long appId, int subAppId, long localIp,
                                  int sigVersion, byte[] randomKey, byte[] authData, int flags, int miscBits,
                                  long[] bitsArr, long timeStamp, int loginType, int imgA, int imgB, int imgC, int imgD,
                                  byte[] deviceKey, async_context asyncCtx, byte[] apkName, byte[] apkIdBytes,
                                  List extraList, long appVer) {
        super(activeTlvs);
        this.tgtgtNoPicSig = req;
        this.appId = appId;
        this.subAppId = subAppId;
        this.localIp = localIp;
        this.sigVersion = sigVersion;
        this.randomKey = randomKey;
        this.authData = authData;
        this.flags = flags;
        this.miscBits = miscBits;
        this.bitsArr = bitsArr;
        this.timeStamp = timeStamp;
        this.loginType = loginType;
        this.imgA = imgA;
        this.imgB = imgB;
        this.imgC = imgC;
        this.imgD = imgD;
        this.deviceKey = deviceKey;
        this.asyncCtx = asyncCtx;
        this.apkName = apkName;
        this.apkIdBytes = apkIdBytes;
        this.extraList = extraList;
        this.appVer = appVer;
    }

    @Override
    protected byte[] loop(int tlvType){
        byte[] rsp = new byte[0];
        switch (tlvType) {
            case 0x100:
                // Here timeStamp fills the second slot of tlv 0x100. In TgtgtTlvPacker that slot
                // holds the login time.
                rsp = new tlv_t100().get_tlv_100(appId, timeStamp, subAppId, loginType);
                break;
            case 0x106: {
                tlv_t106 _tlv_t106 = new tlv_t106();
                // authData is read without a null check, so it must be non-null whenever tlv 0x106
                // is active.
                _tlv_t106.set_data(authData, authData.length);
                rsp = _tlv_t106.get_buf();
                break;
            }

            case 0x107: {
                rsp = new tlv_t107().get_tlv_107(imgA, imgB, imgC, imgD);
                break;
            }

            case 0x112: {
                // The user id must be non-null. Unlike TgtgtTlvPacker, this case has no null
                // check.
                rsp = new tlv_t112().get_tlv_112(tgtgtNoPicSig._g._userid.getBytes());
                break;
            }

            case 0x116: {
                rsp = new tlv_t116().get_tlv_116(flags, miscBits, bitsArr);
                break;
            }

            case 0x141: {
                rsp = new tlv_t141().get_tlv_141(req_global._sim_operator_name,
                        req_global._network_type, req_global._apn);
                break;
            }
            case 0x145: {
                rsp = new tlv_t145().get_tlv_145(req_global._IMEI);
                break;
            }
            case 0x147:
                // tlv 0x147 takes appVer here, where TgtgtTlvPacker passes appId.
                rsp = new tlv_t147().get_tlv_147(appVer, req_global._apk_v, req_global._apk_sig);
                break;

            case 0x154: {
                rsp = new tlv_t154().get_tlv_154(tgtgtNoPicSig._g._sso_seq);
                break;
            }

            case 0x166:
                // tlv 0x166 is produced only when bit 0x80 of flags is set. For example, flags
                // 0x80 sends it and 0x7F does not.
                if ((flags & 0x80) != 0) {
                    rsp = new tlv_t166().get_tlv_166(req_global._img_type);
                }
                break;

            case 0x16a:
                // tlv 0x16a is built from apkIdBytes with no null or empty check.
                rsp = new tlv_t16a().get_tlv_16a(apkIdBytes);
                break;

            case 0x16b: {
                if (extraList != null && extraList.size() > 0) {
                    rsp = new tlv_t16b().get_tlv_16b(extraList);
                }
                break;
            }

            case 0x172: {
                if (tgtgtNoPicSig._g._t172_data != null && tgtgtNoPicSig._g._t172_data.length > 0) {
                    rsp = new tlv_t172().get_tlv_172(tgtgtNoPicSig._g._t172_data);
                }
                break;
            }

            case 0x177:
                // tlv 0x177 always carries this fixed number and version string.
                rsp = new tlv_t177().get_tlv_177(1460985272L, "1.1.1532");
                break;

            case 0x502:
                rsp = new tlv_t502().get_tlv_502(req_global._acc_type);
                break;

            case 0x509: {
                rsp = new tlv_t509().get_tlv_509(req_global._apk_sig, req_global._apk_id);
                break;
            }

            case 0x008: {
                rsp = new tlv_t8().get_tlv_8(0, req_global._local_id, 0);
                break;
            }

            case 0x001: {
                rsp = new tlv_t1().get_tlv_1(localIp, randomKey);
                break;
            }
            case 0x142: {
                rsp = new tlv_t142().get_tlv_142(apkName);
                break;
            }
            case 0x144: {
                // Without a device key, the nested tlv 0x109 is an empty array.
                byte[] t109 = new byte[0];
                if (deviceKey  != null && deviceKey .length > 0) {
                    t109 = new tlv_t109().get_tlv_109(deviceKey );
                }

                byte[] t124 = new tlv_t124().get_tlv_124(util.get_os_type(),
                        util.get_os_version(), req_global._network_type,
                        req_global._sim_operator_name,
                        new byte[0],
                        req_global._apn);

                byte[] t128 = new tlv_t128().get_tlv_128(req_global._new_install,
                        req_global._read_guid,
                        req_global._guid_chg,
                        req_global._dev_report,
                        req_global._device,
                        req_global._IMEI,
                        null);

                byte[] t16e = new tlv_t16e().get_tlv_16e(req_global._device);

                // asyncCtx must be non-null whenever tlv 0x144 is active, because its _tgtgt_key
                // is passed along with the nested tlvs.
                rsp = new tlv_t144().get_tlv_144(t109, t124, t128, t16e, asyncCtx._tgtgt_key);
                break;

            }
            case 0x018: {
                rsp = new tlv_t18().get_tlv_18(appId, subAppId, localIp, sigVersion);
                break;
            }
        }
        return rsp;
    }
}
