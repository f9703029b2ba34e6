package app.live;

import tencent.tls.request.TLVPacker;
import tencent.tls.request.async_context;
import tencent.tls.request.req_global;
import tencent.tls.request.req_smslogin_verify;
import tencent.tls.tlvs.tlv_t116;
import tencent.tls.tlvs.tlv_t127;
import tencent.tls.tlvs.tlv_t184;
import tencent.tls.tlvs.tlv_t8;

/**
 * Builds the TLVs that submit an SMS code, using tlvs 0x104 and 0x126 and the salt and password
 * held in the async context.
 */
public class SmsLoginVerifyTlvPacker extends TLVPacker {
    final req_smslogin_verify smsLoginVerify;
    final async_context asyncCtx;
    final byte[] smsCode;
    final int miscA;
    final int miscB;
    final long[] miscArr;

    public SmsLoginVerifyTlvPacker(req_smslogin_verify req, int[] activeTlvs, async_context ctx, byte[] code, int miscA, int miscB, long[] miscArr) {
        super(activeTlvs);
        this.smsLoginVerify = req;
        this.asyncCtx = ctx;
        this.smsCode = code;
        this.miscA = miscA;
        this.miscB = miscB;
        this.miscArr = miscArr;
    }

    @Override
    protected byte[] loop(int tlvType){
        byte[] rsp = new byte[0];
        switch (tlvType) {
            case 0x104: {
                rsp = asyncCtx._t104.get_buf();
                break;
            }
            case 0x116: {
                rsp = new tlv_t116().get_tlv_116(miscA, miscB, miscArr);
                break;
            }

            case 0x127: {
                // tlv 0x127 pairs the SMS code with the random value from the stored tlv 0x126, so
                // asyncCtx._t126 must already be set.
                rsp = new tlv_t127().get_tlv_127(smsCode, asyncCtx._t126.get_random());
                break;
            }

            case 0x184: {
                // tlv 0x184 is built from the salt and password held in the async context, not
                // from constructor arguments.
                rsp = new tlv_t184().get_tlv_184(asyncCtx._msalt, asyncCtx._mpasswd);
                break;
            }

            case 0x008: {
                rsp = new tlv_t8().get_tlv_8(0, req_global._local_id, 0);
                break;
            }
        }
        return rsp;
    }
}
