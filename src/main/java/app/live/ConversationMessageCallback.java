/*
 * Binds a conversation, a message and a value callback together by handing all three unchanged to
 * MessageCallbackBase.
 */
package app.live;

import com.tencent.TIMConversation;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

public final class ConversationMessageCallback
extends MessageCallbackBase {
    public ConversationMessageCallback(TIMConversation tIMConversation, TIMMessage tIMMessage, TIMValueCallBack tIMValueCallBack) {
        super(tIMConversation, tIMMessage, tIMValueCallBack);
    }
}
