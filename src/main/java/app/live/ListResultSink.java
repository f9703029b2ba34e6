/*
 * Success hands over an ArrayList<?>, so callers must cast its elements themselves.
 */
package app.live;

import java.util.ArrayList;

/**
 * Receives the outcome of an IM SDK operation that yields a list.
 */
interface ListResultSink extends FailureSink {
	void notifySuccess(ArrayList<?> list);
}
