/*
 * Calls onSuccess on the owner's TIMCallBack once the snapshot file has been fully written.
 */
package app.live;

final class SnapshotSuccessTask
implements Runnable {
    private SnapshotDownloadTask task;

    SnapshotSuccessTask(SnapshotDownloadTask snapshotDownloadTask) {
        this.task = snapshotDownloadTask;
    }

    public final void run() {
        this.task.owner.callback.onSuccess();
    }
}
