/*
 * Extends FailureSink with a no-argument success notification.
 */
package app.live;

/**
 * Receives the outcome of an IM SDK operation that yields no value.
 */
interface SuccessSink extends FailureSink {
	void notifySuccess();
}
