/*
 * Holds an error code and message until run, then delivers them to a FailureSink, so the failure
 * can be queued as a Runnable.
 */
package app.live;

final class FailureTask
implements Runnable {
    private FailureSink sink;
    private int errorCode;
    private String message;

    FailureTask(FailureSink failureSink, int n, String string) {
        this.sink = failureSink;
        this.errorCode = n;
        this.message = string;
    }

    public final void run() {
        this.sink.notifyError(this.errorCode, this.message);
    }
}
