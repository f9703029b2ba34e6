/*
 * Loads the current user's stored messages for this chat, posts 295 so ChatMessageHandler shows
 * them when there are any, and then calls MessageDao.updateClearCount for the same user and chat.
 */
package app.live;

import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.message.ChatActivity;
import com.torrizo.live.db.MessageDao;

public class ChatLoadRunnable implements Runnable {

    final ChatActivity activity;

    public ChatLoadRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A chat id of 0 or below skips everything, including the count update.
        if (ChatActivity.getChatId(activity) > 0) {
            ChatActivity.setMessageList(activity, MessageDao.findMessageChats(BaseActivity.prefsUtil.getUserId(), ChatActivity.getChatId(activity)));
            if (!ValidateUtil.isEmpty(ChatActivity.getMessageList(activity))) {
                activity.mainHandler.sendEmptyMessage(295);
            }
            MessageDao.updateClearCount(BaseActivity.prefsUtil.getUserId(), ChatActivity.getChatId(activity));
        }
    }
}
