/*
 * Stores only the caller's TIMCallBack in a final package-private field, which subclasses use when
 * they report success through SuccessSink.
 */
package app.live;

import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;

/**
 * Base of the IM SDK's callbacks for an operation on a conversation: holds the caller's TIMCallBack.
 */
public abstract class ConversationCallbackBase implements SuccessSink {
	final TIMCallBack callback;

	protected ConversationCallbackBase(TIMConversation target, TIMCallBack callback) {
		this.callback = callback;
	}
}
