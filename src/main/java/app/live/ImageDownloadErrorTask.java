/*
 * Reports a failed in-memory image download to the value callback with code -1 and the exception
 * text.
 */
package app.live;

final class ImageDownloadErrorTask
implements Runnable {
    private ImageDownloadTask task;
    private String message;

    ImageDownloadErrorTask(ImageDownloadTask imageDownloadTask, String string) {
        this.task = imageDownloadTask;
        this.message = string;
    }

    public final void run() {
        this.task.back.onError(-1, this.message);
    }
}
