/*
 * Reports a failed sound file transfer to the owner's TIMCallBack as code -1 with the exception
 * text.
 */
package app.live;

final class SoundFailureTask
implements Runnable {
    private SoundDownloadTask task;
    private String message;

    SoundFailureTask(SoundDownloadTask soundDownloadTask, String string) {
        this.task = soundDownloadTask;
        this.message = string;
    }

    public final void run() {
        this.task.owner.callback.onError(-1, this.message);
    }
}
