/*
 * Hands the bytes downloaded by ImageDownloadTask to its value callback's onSuccess when run.
 */
package app.live;

final class ImageBytesSuccessTask
implements Runnable {
    private ImageDownloadTask task;
    private byte[] data;

    ImageBytesSuccessTask(ImageDownloadTask imageDownloadTask, byte[] byArray) {
        this.task = imageDownloadTask;
        this.data = byArray;
    }

    public final void run() {
        this.task.back.onSuccess(this.data);
    }
}
