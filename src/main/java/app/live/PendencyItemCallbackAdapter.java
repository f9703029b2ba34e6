/*
 * Passes the result of a group pendency item operation straight through to the caller's
 * TIMCallBack, keeping the error code and text unchanged.
 */
package app.live;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupPendencyItem;

public final class PendencyItemCallbackAdapter
extends PendencyItemCallbackBase {
    public PendencyItemCallbackAdapter(TIMGroupPendencyItem tIMGroupPendencyItem, TIMCallBack tIMCallBack) {
        super(tIMGroupPendencyItem, tIMCallBack);
    }

    @Override
    public final void notifyError(int n, String string) {
        this.callback.onError(n, string);
    }

    @Override
    public final void notifySuccess() {
        this.callback.onSuccess();
    }
}
