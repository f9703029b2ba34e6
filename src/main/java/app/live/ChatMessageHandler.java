/*
 * On the handler's thread, code 295 from ChatLoadRunnable refreshes the chat list with the
 * activity's current message list. Other codes are ignored.
 */
package app.live;

import android.os.Handler;
import android.os.Message;

import com.torrizo.live.activity.message.ChatActivity;

public class ChatMessageHandler extends Handler {

    final ChatActivity activity;

    public ChatMessageHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 295:
                activity.refreshList(ChatActivity.getMessageList(activity));
                break;
        }
    }
}
