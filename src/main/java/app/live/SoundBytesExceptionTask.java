/*
 * Passes the exception's toString text as the error message to the owner's callback, on whichever
 * thread runs this task.
 */
package app.live;

/**
 * Reports a connect-stage sound exception with code 6010.
 */
final class SoundBytesExceptionTask implements Runnable {
	private SoundBytesDownloadTask task;
	private Exception exception;

	SoundBytesExceptionTask(SoundBytesDownloadTask task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}

	public final void run() {
		this.task.owner.callback.onError(6010, this.exception.toString());
	}
}
