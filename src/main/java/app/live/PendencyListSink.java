/*
 * Success carries the SDK's own list result object; failure comes through FailureSink.
 */
package app.live;

import com.tencent.TIMGroupPendencyListGetSucc;

/**
 * Receives the outcome of fetching the group pendency list.
 */
interface PendencyListSink extends FailureSink {
	void notifySuccess(TIMGroupPendencyListGetSucc result);
}
