/*
 * Stores the TIMGroupPendencyListGetSucc result and, when run, hands it to
 * PendencyListSink.notifySuccess, so the pendency list success can be queued as a Runnable.
 */
package app.live;

import com.tencent.TIMGroupPendencyListGetSucc;

final class PendencyListTask
implements Runnable {
    private PendencyListSink sink;
    private TIMGroupPendencyListGetSucc result;

    PendencyListTask(PendencyListSink pendencyListSink, TIMGroupPendencyListGetSucc tIMGroupPendencyListGetSucc) {
        this.sink = pendencyListSink;
        this.result = tIMGroupPendencyListGetSucc;
    }

    public final void run() {
        this.sink.notifySuccess(this.result);
    }
}
