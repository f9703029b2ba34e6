/*
 * Passes the stored message unchanged to the owner callback's onError, on whichever thread runs
 * this task.
 */
package app.live;

/**
 * Reports a failure while reading the sound body, with code -1.
 */
final class SoundBytesFailureTask implements Runnable {
	private SoundBytesDownloadTask task;
	private String message;

	SoundBytesFailureTask(SoundBytesDownloadTask task, String message) {
		this.task = task;
		this.message = message;
	}

	public final void run() {
		this.task.owner.callback.onError(-1, this.message);
	}
}
