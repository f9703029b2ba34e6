/*
 * Keeps an error code and message and, when run, passes them to ListResultSink.notifyError, so the
 * failure can be queued as a Runnable.
 */
package app.live;

final class ListFailureTask
implements Runnable {
    private ListResultSink sink;
    private int errorCode;
    private String message;

    ListFailureTask(ListResultSink listResultSink, int n, String string) {
        this.sink = listResultSink;
        this.errorCode = n;
        this.message = string;
    }

    public final void run() {
        this.sink.notifyError(this.errorCode, this.message);
    }
}
