/*
 * Stores an error code and message and, when run, passes them to SuccessSink.notifyError; it is
 * the failure counterpart of SuccessTask.
 */
package app.live;

final class SinkFailureTask
implements Runnable {
    private SuccessSink sink;
    private int errorCode;
    private String message;

    SinkFailureTask(SuccessSink successSink, int n, String string) {
        this.sink = successSink;
        this.errorCode = n;
        this.message = string;
    }

    public final void run() {
        this.sink.notifyError(this.errorCode, this.message);
    }
}
