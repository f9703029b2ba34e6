/*
 * Stores a result list and, when run, passes it to PendencyResultSink.notifySuccess, so a pendency
 * result can be queued as a Runnable.
 */
package app.live;

import java.util.ArrayList;

final class PendencyListResultTask
implements Runnable {
    private PendencyResultSink sink;
    private ArrayList list;

    PendencyListResultTask(PendencyResultSink pendencyResultSink, ArrayList arrayList) {
        this.sink = pendencyResultSink;
        this.list = arrayList;
    }

    public final void run() {
        this.sink.notifySuccess(this.list);
    }
}
