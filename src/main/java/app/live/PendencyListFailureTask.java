/*
 * Stores an error code and message and, when run, reports them through
 * PendencyListSink.notifyError, so a pendency list failure can be queued as a Runnable.
 */
package app.live;

final class PendencyListFailureTask
implements Runnable {
    private PendencyListSink sink;
    private int errorCode;
    private String message;

    PendencyListFailureTask(PendencyListSink pendencyListSink, int n, String string) {
        this.sink = pendencyListSink;
        this.errorCode = n;
        this.message = string;
    }

    public final void run() {
        this.sink.notifyError(this.errorCode, this.message);
    }
}
