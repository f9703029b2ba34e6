/*
 * Hands the stored byte array, as the same reference, to the owner callback's onSuccess on the
 * thread that runs it.
 */
package app.live;

/**
 * Delivers the downloaded sound bytes to the owner's callback.
 */
final class SoundBytesSuccessTask implements Runnable {
	private SoundBytesDownloadTask task;
	private byte[] data;

	SoundBytesSuccessTask(SoundBytesDownloadTask task, byte[] data) {
		this.task = task;
		this.data = data;
	}

	public final void run() {
		this.task.owner.callback.onSuccess(this.data);
	}
}
