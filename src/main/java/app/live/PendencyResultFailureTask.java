/*
 * Stores an error code and message and, when run, reports them through
 * PendencyResultSink.notifyError, so a pendency result failure can be queued as a Runnable.
 */
package app.live;

final class PendencyResultFailureTask
implements Runnable {
    private PendencyResultSink sink;
    private int errorCode;
    private String message;

    PendencyResultFailureTask(PendencyResultSink pendencyResultSink, int n, String string) {
        this.sink = pendencyResultSink;
        this.errorCode = n;
        this.message = string;
    }

    public final void run() {
        this.sink.notifyError(this.errorCode, this.message);
    }
}
