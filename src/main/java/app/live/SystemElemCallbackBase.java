/*
 * Abstract SuccessSink that keeps the caller's TIMCallBack in a package-visible field for
 * subclasses to report through.
 */
package app.live;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupSystemElem;

/**
 * Base of the IM SDK's callbacks for an operation on a group system element: holds the caller's TIMCallBack.
 */
public abstract class SystemElemCallbackBase implements SuccessSink {
	final TIMCallBack callback;

	protected SystemElemCallbackBase(TIMGroupSystemElem target, TIMCallBack callback) {
		this.callback = callback;
	}
}
