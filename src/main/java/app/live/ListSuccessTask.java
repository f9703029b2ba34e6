/*
 * Keeps a result list and, when run, hands it to ListResultSink.notifySuccess, so delivery can be
 * queued as a Runnable.
 */
package app.live;

import java.util.ArrayList;

final class ListSuccessTask
implements Runnable {
    private ListResultSink sink;
    private ArrayList list;

    ListSuccessTask(ListResultSink listResultSink, ArrayList arrayList) {
        this.sink = listResultSink;
        this.list = arrayList;
    }

    public final void run() {
        this.sink.notifySuccess(this.list);
    }
}
