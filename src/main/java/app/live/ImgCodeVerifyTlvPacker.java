package app.live;

import tencent.tls.request.TLVPacker;
import tencent.tls.request.async_context;
import tencent.tls.request.req_global;
import tencent.tls.request.req_imgcode_verify;
import tencent.tls.tlvs.tlv_t2;
import tencent.tls.tlvs.tlv_t8;

/**
 * Builds the TLVs that submit an image code. The tlvs 0x104 and 0x105 stored in the async context
 * are reused.
 */
public class ImgCodeVerifyTlvPacker extends TLVPacker {
    final req_imgcode_verify imgCodeVerify;
    final async_context asyncCtx;
    final byte[] code;

    public ImgCodeVerifyTlvPacker(req_imgcode_verify req, int[] activeTlvs, async_context ctx, byte[] code) {
        super(activeTlvs);
        this.imgCodeVerify = req;
        this.asyncCtx = ctx;
        this.code = code;
    }

    @Override
    protected byte[] loop(int tlvType) {
        byte[] rsp = new byte[0];
        switch (tlvType) {
            case 0x104: {
                rsp = asyncCtx._t104.get_buf();
                break;
            }
            case 0x002: {
                // tlv 0x002 pairs the typed code with the sign from the stored tlv 0x105, so
                // asyncCtx._t105 must already be filled in.
                rsp = new tlv_t2().get_tlv_2(code, asyncCtx._t105.get_sign());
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
