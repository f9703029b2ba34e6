package app.live;

import tencent.tls.request.TLVPacker;
import tencent.tls.request.req_global;
import tencent.tls.request.req_imgcode_reask;
import tencent.tls.tlvs.tlv_t8;

/**
 * Builds the TLVs that re-ask for an image code. tlv 0x104 comes from the async data saved under
 * this request's sequence number.
 */
public class ImgCodeReaskTlvPacker extends TLVPacker {
    final req_imgcode_reask imgCodeReask;

    public ImgCodeReaskTlvPacker(req_imgcode_reask req, int[] activeTlvs) {
        super(activeTlvs);
        this.imgCodeReask = req;
    }

    @Override
    protected byte[] loop(int tlvType) {
        byte[] rsp = new byte[0];
        switch (tlvType) {
            case 0x104: {
                // This depends on get_async_data returning a context for _g._seq that already
                // holds a tlv 0x104.
                rsp = req_global.get_async_data(imgCodeReask._g._seq)._t104.get_buf();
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
