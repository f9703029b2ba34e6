/*
 * Reports an exception raised while connecting for a sound file to the owner's TIMCallBack as code
 * 6010 with its text.
 */
package app.live;

final class SoundExceptionTask
implements Runnable {
    private SoundDownloadTask task;
    private Exception exception;

    SoundExceptionTask(SoundDownloadTask soundDownloadTask, Exception exception) {
        this.task = soundDownloadTask;
        this.exception = exception;
    }

    public final void run() {
        this.task.owner.callback.onError(6010, this.exception.toString());
    }
}
