/*
 * A single callback method; CallbackBase implements the interface and leaves the body to
 * subclasses.
 */
package app.live;

/**
 * Receives the error of an IM SDK operation (code and description).
 */
interface FailureSink {
	void notifyError(int code, String desc);
}
