/*
 * Calls onSuccess on the owner's TIMCallBack after the sound file has been written.
 */
package app.live;

final class SoundSuccessTask
implements Runnable {
    private SoundDownloadTask task;

    SoundSuccessTask(SoundDownloadTask soundDownloadTask) {
        this.task = soundDownloadTask;
    }

    public final void run() {
        this.task.owner.callback.onSuccess();
    }
}
