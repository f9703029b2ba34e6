/*
 * Success passes an ArrayList<?>, so callers must cast its elements; failures arrive through
 * FailureSink.
 */
package app.live;

import java.util.ArrayList;

/**
 * Receives the outcome of an IM SDK operation on group pendencies that yields a list.
 */
interface PendencyResultSink extends FailureSink {
	void notifySuccess(ArrayList<?> list);
}
