/*
 * Shows loaded lists on the handler's thread. Code 289 passes the notice list to showNoticeList,
 * and 290 passes the message list to showMessageList, matching what MessageLoadRunnable posts.
 * Other codes are ignored.
 */
package app.live;

import android.os.Handler;
import android.os.Message;

import com.torrizo.live.activity.message.MessageActivity;

public class MessageTypeHandler extends Handler {

    final MessageActivity activity;

    public MessageTypeHandler(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 289:
                activity.showNoticeList(MessageActivity.getNoticeList(activity));
                break;
            case 290:
                activity.showMessageList(MessageActivity.getMessageList(activity));
                break;
        }
    }
}
