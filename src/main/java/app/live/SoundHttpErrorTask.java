/*
 * Reports the last URL's non-200 sound response to the owner's TIMCallBack as code 6010 with a
 * code|message string.
 */
package app.live;

final class SoundHttpErrorTask
implements Runnable {
    private SoundDownloadTask task;
    private String message;

    SoundHttpErrorTask(SoundDownloadTask soundDownloadTask, String string) {
        this.task = soundDownloadTask;
        this.message = string;
    }

    public final void run() {
        this.task.owner.callback.onError(6010, this.message);
    }
}
