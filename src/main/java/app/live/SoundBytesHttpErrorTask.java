/*
 * Calls the owner callback's onError with the stored message on the thread that runs it; the code
 * equals the exception task's.
 */
package app.live;

/**
 * Reports a non-200 sound response with code 6010.
 */
final class SoundBytesHttpErrorTask implements Runnable {
	private SoundBytesDownloadTask task;
	private String message;

	SoundBytesHttpErrorTask(SoundBytesDownloadTask task, String message) {
		this.task = task;
		this.message = message;
	}

	public final void run() {
		this.task.owner.callback.onError(6010, this.message);
	}
}
