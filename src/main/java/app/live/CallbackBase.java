/*
 * Subclasses receive the caller's callback once, read it through the final package-private field,
 * and implement startDownload.
 */
package app.live;

import java.util.List;

/**
 * Base of the IM SDK's download callbacks: holds the caller's callback and starts a download from
 * candidate URLs.
 */
public abstract class CallbackBase<T> implements FailureSink {
	final T callback;

	protected CallbackBase(T callback) {
		this.callback = callback;
	}

	public abstract void startDownload(List<String> urls);
}
