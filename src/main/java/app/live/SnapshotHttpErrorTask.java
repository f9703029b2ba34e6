/*
 * Reports the last URL's non-200 snapshot response to the owner's TIMCallBack as code 6010 with a
 * code|message string.
 */
package app.live;

final class SnapshotHttpErrorTask
implements Runnable {
    private SnapshotDownloadTask task;
    private String message;

    SnapshotHttpErrorTask(SnapshotDownloadTask snapshotDownloadTask, String string) {
        this.task = snapshotDownloadTask;
        this.message = string;
    }

    public final void run() {
        this.task.owner.callback.onError(6010, this.message);
    }
}
