/*
 * When run, calls notifySuccess on its SuccessSink; it pairs with SinkFailureTask.
 */
package app.live;

final class SuccessTask
implements Runnable {
    private SuccessSink sink;

    SuccessTask(SuccessSink successSink) {
        this.sink = successSink;
    }

    public final void run() {
        this.sink.notifySuccess();
    }
}
