/*
 * Reports a snapshot transfer failure to the owner's TIMCallBack as code -1 with the captured
 * exception text.
 */
package app.live;

final class SnapshotFailureTask
implements Runnable {
    private SnapshotDownloadTask task;
    private String message;

    SnapshotFailureTask(SnapshotDownloadTask snapshotDownloadTask, String string) {
        this.task = snapshotDownloadTask;
        this.message = string;
    }

    public final void run() {
        this.task.owner.callback.onError(-1, this.message);
    }
}
