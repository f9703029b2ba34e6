/*
 * Loads data through MessageActivity.loadData, then posts 289 to show the notice list when the
 * type is "notice", or 290 to show the message list otherwise. MessageTypeHandler receives both
 * codes.
 */
package app.live;

import com.torrizo.live.activity.message.MessageActivity;

import java.util.ArrayList;

public class MessageLoadRunnable implements Runnable {

    final MessageActivity activity;

    public MessageLoadRunnable(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageActivity.loadData(activity);
        if (MessageActivity.getType(activity).equals("notice")) {
            // A null list is replaced by an empty one, so the handler is given a non-null list
            // even when loading found nothing.
            if (MessageActivity.getNoticeList(activity) == null) {
                MessageActivity.setNoticeList(activity, new ArrayList());
            }
            activity.mainHandler.sendEmptyMessage(289);
        } else {
            if (MessageActivity.getMessageList(activity) == null) {
                MessageActivity.setMessageList(activity, new ArrayList());
            }
            activity.mainHandler.sendEmptyMessage(290);
        }
    }

}
