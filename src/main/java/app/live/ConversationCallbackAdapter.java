/*
 * Relays the outcome of a conversation operation straight to the caller's TIMCallBack: errors keep
 * their code and text, and success carries no data.
 */
package app.live;

import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;

public final class ConversationCallbackAdapter
extends ConversationCallbackBase {
    public ConversationCallbackAdapter(TIMConversation tIMConversation, TIMCallBack tIMCallBack) {
        super(tIMConversation, tIMCallBack);
    }

    @Override
    public final void notifyError(int n, String string) {
        this.callback.onError(n, string);
    }

    @Override
    public final void notifySuccess() {
        this.callback.onSuccess();
    }
}
