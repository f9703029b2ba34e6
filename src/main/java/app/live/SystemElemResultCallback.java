/*
 * Forwards success or failure of a group system element operation to the supplied TIMCallBack,
 * passing the error code and message as received.
 */
package app.live;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupSystemElem;

public final class SystemElemResultCallback
extends SystemElemCallbackBase {
    public SystemElemResultCallback(TIMGroupSystemElem tIMGroupSystemElem, TIMCallBack tIMCallBack) {
        super(tIMGroupSystemElem, tIMCallBack);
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
