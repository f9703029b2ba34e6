/*
 * Only the callback is stored, in a package-private field that subclasses in this package can
 * read.
 */
package app.live;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupPendencyItem;

/**
 * Base of the IM SDK's callbacks for an operation on a group pendency item: holds the caller's TIMCallBack.
 */
public abstract class PendencyItemCallbackBase implements SuccessSink {
	final TIMCallBack callback;

	protected PendencyItemCallbackBase(TIMGroupPendencyItem target, TIMCallBack callback) {
		this.callback = callback;
	}
}
