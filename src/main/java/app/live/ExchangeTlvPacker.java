package app.live;

import tencent.tls.request.TLVPacker;
import tencent.tls.request.req_exchange;
import tencent.tls.request.req_global;
import tencent.tls.tlvs.tlv_t;
import tencent.tls.tlvs.tlv_t100;
import tencent.tls.tlvs.tlv_t112;
import tencent.tls.tlvs.tlv_t502;
import tencent.tls.tlvs.tlv_t8;

/**
 * Builds the TLVs for an exchange request. Unlike the login packers, it takes the account type
 * from a constructor value, not from req_global.
 */
public class ExchangeTlvPacker extends TLVPacker {
    final req_exchange exchange;
    final long appId;
    final String userId;
    final int accType;
    final String payloadA;
    final String payloadB;

    public ExchangeTlvPacker(req_exchange req, int[] activeTlvs, long appId, String userId, int accType, String payloadA, String payloadB) {
        super(activeTlvs);
        this.exchange = req;
        this.appId = appId;
        this.userId = userId;
        this.accType = accType;
        this.payloadA = payloadA;
        this.payloadB = payloadB;
    }

    @Override
    protected byte[] loop(int tlvType) {
        byte[] rsp = new byte[0];
        switch (tlvType) {
        case 0x100:
            // tlv 0x100 here has zero for every field except appId.
            rsp = new tlv_t100().get_tlv_100(appId, 0L,0,0);
            break;
        case 0x112: {
            byte[] ub;
            // A null userId gives tlv 0x112 with an empty body instead of dropping it.
            ub = userId == null?new byte[0]:userId.getBytes();
            rsp = new tlv_t112().get_tlv_112(ub);
            break;
        }
        case 0x502:
            rsp = new tlv_t502().get_tlv_502(accType);
            break;
        case 0x503: {
            byte[] d;
            // A null payloadA is passed to build_tlv as null, not as an empty array.
            d = payloadA == null ? null : payloadA.getBytes();
            rsp = new tlv_t(0x503).build_tlv(d);
            break;
        }
        case 0x507: {
            byte[] d;
            d = payloadB == null ? null : payloadB.getBytes();
            rsp = new tlv_t(0x507).build_tlv(d);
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
