/*
 * Wraps a multi-user send callback in the core batch-operation callback type by passing it to the
 * IMCoreBatchOprCallback constructor.
 */
package app.live;

import com.tencent.IMCoreBatchOprCallback;
import com.tencent.TIMManager;
import com.tencent.TIMSendMsgToMultiUserCallback;

public final class BatchOprCallbackAdapter
extends IMCoreBatchOprCallback {
    public BatchOprCallbackAdapter(TIMManager tIMManager, TIMSendMsgToMultiUserCallback tIMSendMsgToMultiUserCallback) {
        super(tIMSendMsgToMultiUserCallback);
    }
}
