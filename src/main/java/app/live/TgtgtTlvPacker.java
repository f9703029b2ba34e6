package app.live;

import java.util.List;

import tencent.tls.request.TLVPacker;
import tencent.tls.request.async_context;
import tencent.tls.request.req_TGTGT;
import tencent.tls.request.req_global;
import tencent.tls.tlvs.tlv_t1;
import tencent.tls.tlvs.tlv_t100;
import tencent.tls.tlvs.tlv_t104;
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
import tencent.tls.tlvs.tlv_t185;
import tencent.tls.tlvs.tlv_t502;
import tencent.tls.tlvs.tlv_t509;
import tencent.tls.tlvs.tlv_t8;
import tencent.tls.tools.util;

/**
 * Builds the TLV fields of a TGTGT login request, one TLV per type code listed in activeTlvs, from
 * the constructor values and the shared req_global state.
 */
public class TgtgtTlvPacker extends TLVPacker {
    final req_TGTGT tgtgt;
    final long appId;
    final int subAppId;
    final long localIp;
    final int sigVersion;
    final byte[] randomKey;
    final byte[] authData;
    final long timeStamp;
    final byte[] pwdHash;
    final byte[] salt;
    final long clientTime;
    final byte[] ssoKey;
    final byte[] pushToken;
    final long serverTime;
    final int loginType;
    final int imgType;
    final int imgWidth;
    final int imgHeight;
    final int imgLength;
    final int flagBits;
    final int miscBits;
    final long[] extBits;
    final byte[] deviceKey;
    final async_context asyncContext;
    final byte[] apkName;
    final byte[] tlv104Data;
    final List extraList;
    final boolean needVerify;

    public TgtgtTlvPacker(req_TGTGT req, int[] activeTlvs, long appId, int subAppId, long localIp, int sigVersion,
                          byte[] randomKey, byte[] authData, long timeStamp, byte[] pwdHash, byte[] salt, long clientTime,
                          byte[] ssoKey, byte[] pushToken, long loginTime, int loginType, int imgType, int imgWidth,
                          int imgHeight, int imgLength, int flagBits, int miscBits, long[] extBits, byte[] deviceKey,
                          async_context asyncContext, byte[] apkName, byte[] tlv104Data, List extraList, boolean needVerify) {
        super(activeTlvs);
        this.tgtgt = req;
        this.appId = appId;
        this.subAppId = subAppId;
        this.localIp = localIp;
        this.sigVersion = sigVersion;
        this.randomKey = randomKey;
        this.authData = authData;
        this.timeStamp = timeStamp;
        this.pwdHash = pwdHash;
        this.salt = salt;
        this.clientTime = clientTime;
        this.ssoKey = ssoKey;
        this.pushToken = pushToken;
        // The loginTime argument is stored as serverTime, and it is serverTime that tlv 0x100
        // receives as its second argument.
        this.serverTime = loginTime;
        this.loginType = loginType;
        this.imgType = imgType;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.imgLength = imgLength;
        this.flagBits = flagBits;
        this.miscBits = miscBits;
        this.extBits = extBits;
        this.deviceKey = deviceKey;
        this.asyncContext = asyncContext;
        this.apkName = apkName;
        this.tlv104Data = tlv104Data;
        this.extraList = extraList;
        this.needVerify = needVerify;
    }

    @Override
    protected byte[] loop(int tlvType){
        // Any type code with no case here, or whose condition fails, yields an empty array instead
        // of a TLV.
        byte[] rsp = new byte[0];
        switch (tlvType) {
            case 0x100: {
                rsp = new tlv_t100().get_tlv_100(appId, serverTime, subAppId, loginType);
                break;
            }

            case 0x106: {
                // A null or empty authData makes the packer build tlv 0x106 from the password
                // hash, salt and device values. Otherwise authData is copied in as the finished
                // 0x106 body.
                if (authData == null || authData.length == 0) {
                    rsp = new tlv_t106().get_tlv_106(
                            appId, timeStamp, subAppId, pwdHash, randomKey, 1, salt,
                            clientTime, ssoKey, req_global._read_guid, req_global._IMEI, 3,
                            tgtgt._g._userid.getBytes(), req_global._acc_type
                    );
                } else {
                    tlv_t106 _tlv_t106 = new tlv_t106();
                    _tlv_t106.set_data(authData, authData.length);
                    rsp = _tlv_t106.get_buf();
                }
                break;
            }

            case 0x107: {
                rsp = new tlv_t107().get_tlv_107(imgType,
                        imgWidth, imgHeight, imgLength);
                break;
            }
            case 0x104: {
                // tlv 0x104 is sent only when earlier data is present. A null or empty tlv104Data
                // leaves it out.
                if (tlv104Data != null && tlv104Data.length > 0) {
                    rsp = new tlv_t104().get_tlv_104(tlv104Data);
                }
                break;
            }

            case 0x112: {
                // A null user id drops tlv 0x112 instead of sending it with an empty body.
                if (tgtgt._g._userid != null) {
                    rsp = new tlv_t112().get_tlv_112(tgtgt._g._userid.getBytes());
                }
                break;
            }

            case 0x116: {
                rsp = new tlv_t116().get_tlv_116(flagBits,
                        miscBits, extBits);
                break;
            }
            case 0x172: {
                // tlv 0x172 goes out only when the shared request state holds non-empty data.
                if (tgtgt._g._t172_data != null && tgtgt._g._t172_data.length > 0) {
                    rsp = new tlv_t172().get_tlv_172(tgtgt._g._t172_data);
                }
                break;
            }

            case 0x141: {
                rsp = new tlv_t141().get_tlv_141(req_global._sim_operator_name,
                        req_global._network_type, req_global._apn);
                break;
            }
            case 0x16b: {
                if (extraList != null && extraList.size() > 0) {
                    rsp = new tlv_t16b().get_tlv_16b(extraList);
                }
                break;
            }
            case 0x177:
                // tlv 0x177 always carries this fixed number and version string, whatever the
                // constructor was given.
                rsp = new tlv_t177().get_tlv_177(1460985272L, "1.1.1532");
                break;

            case 0x145: {
                rsp = new tlv_t145().get_tlv_145(req_global._IMEI);
                break;
            }
            case 0x147:{
                rsp = new tlv_t147().get_tlv_147(appId, req_global._apk_v, req_global._apk_sig);

                break;
            }
            case 0x154:
                rsp = new tlv_t154().get_tlv_154(tgtgt._g._sso_seq);
                break;

            case 0x166:
                // tlv 0x166 is produced only when bit 0x80 of flagBits is set. For example,
                // flagBits 0x1C0 sends it and 0x040 does not.
                if ((flagBits & 0x80) != 0) {
                    rsp = new tlv_t166().get_tlv_166(req_global._img_type);
                }
                break;

            case 0x16a: {
                if (pushToken != null && pushToken.length > 0) {
                    rsp = new tlv_t16a().get_tlv_16a(pushToken);
                }
                break;
            }
            case 0x185: {
                // When needVerify is false, tlv 0x185 is empty. The break sits outside the braces,
                // but it still ends this case.
                if(needVerify){
                    rsp = new tlv_t185().get_tlv_185(1);
                }
            }
            break;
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
            case 0x001: {
                rsp = new tlv_t1().get_tlv_1(localIp, randomKey);
                break;
            }

            // tlv 0x144 nests tlvs 109, 124, 128 and 16e and passes them with
            // asyncContext._tgtgt_key. asyncContext must be non-null whenever 0x144 is active.
            case 0x144: {
                byte[] t109 = new byte[0];
                // Without a device key, the nested tlv 0x109 is an empty array and is still passed
                // to tlv 0x144.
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

                rsp = new tlv_t144().get_tlv_144(t109, t124, t128, t16e, asyncContext._tgtgt_key);
                break;
            }
            case 0x018: {
                rsp = new tlv_t18().get_tlv_18(appId, subAppId, localIp, sigVersion);
                break;
            }
            case 0x142: {
                rsp = new tlv_t142().get_tlv_142(apkName);
                break;
            }
        }
        return rsp;
    }
}
