package app.live;

import tencent.tls.request.TLVPacker;
import tencent.tls.request.req_global;
import tencent.tls.request.req_smslogin_reask;
import tencent.tls.tlvs.tlv_t116;
import tencent.tls.tlvs.tlv_t8;

/**
 * Builds the TLVs that re-ask for an SMS code. tlv 0x104 comes from the async data saved under
 * this request's sequence number.
 */
public class SmsLoginReaskTlvPacker extends TLVPacker {
    final req_smslogin_reask smsLoginReask;
    final int miscBitsA;
    final int miscBitsB;
    final long[] miscBitsArr;

    public SmsLoginReaskTlvPacker(req_smslogin_reask req, int[] activeTlvs, int miscBitsA, int miscBitsB, long[] miscBitsArr) {
        super(activeTlvs);
        this.smsLoginReask = req;
        this.miscBitsA = miscBitsA;
        this.miscBitsB = miscBitsB;
        this.miscBitsArr = miscBitsArr;
    }

    @Override
    protected byte[] loop(int tlvType){
        byte[] rsp = new byte[0];
        switch (tlvType) {
            case 0x116: {
                rsp = new tlv_t116().get_tlv_116(miscBitsA, miscBitsB, miscBitsArr);
                break;
            }

            case 0x104: {
                // This depends on get_async_data returning a context for _g._seq that already
                // holds a tlv 0x104.
                rsp = req_global.get_async_data(smsLoginReask._g._seq)._t104.get_buf();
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
