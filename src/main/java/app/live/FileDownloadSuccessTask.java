/*
 * Signals a completed image file download by calling onSuccess on the task's TIMCallBack.
 */
package app.live;

final class FileDownloadSuccessTask
implements Runnable {
    private ImageFileDownloadTask task;

    FileDownloadSuccessTask(ImageFileDownloadTask imageFileDownloadTask) {
        this.task = imageFileDownloadTask;
    }

    public final void run() {
        this.task.back.onSuccess();
    }
}
