/*
 * Adapts a TIMValueCallBack to the SuccessSink shape. notifySuccess delivers the message captured
 * at construction, and notifyError forwards the code and text unchanged.
 */
package app.live;

import com.tencent.TIMConversation;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

/**
 * Callback for an operation on a message of a conversation: success hands the message to the
 * caller's callback, an error is passed through.
 */
public class MessageCallbackBase implements SuccessSink {
	final TIMMessage message;
	final TIMValueCallBack<TIMMessage> callback;

	public MessageCallbackBase(TIMConversation conversation, TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
		this.message = message;
		this.callback = callback;
	}

	public void notifySuccess() {
		callback.onSuccess(message);
	}

	public void notifyError(int code, String desc) {
		callback.onError(code, desc);
	}
}
