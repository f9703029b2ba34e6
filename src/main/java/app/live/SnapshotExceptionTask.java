/*
 * Reports an exception raised while connecting for a snapshot to the owner's TIMCallBack as code
 * 6010 with the exception's text.
 */
package app.live;

final class SnapshotExceptionTask
implements Runnable {
    private SnapshotDownloadTask task;
    private Exception exception;

    SnapshotExceptionTask(SnapshotDownloadTask snapshotDownloadTask, Exception exception) {
        this.task = snapshotDownloadTask;
        this.exception = exception;
    }

    public final void run() {
        this.task.owner.callback.onError(6010, this.exception.toString());
    }
}
