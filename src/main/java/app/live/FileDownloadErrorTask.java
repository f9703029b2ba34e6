/*
 * Reports a failed image file download to the task's TIMCallBack with code -1 and the exception
 * text captured by ImageFileDownloadTask.
 */
package app.live;

final class FileDownloadErrorTask
implements Runnable {
    private ImageFileDownloadTask task;
    private String message;

    FileDownloadErrorTask(ImageFileDownloadTask imageFileDownloadTask, String string) {
        this.task = imageFileDownloadTask;
        this.message = string;
    }

    public final void run() {
        this.task.back.onError(-1, this.message);
    }
}
