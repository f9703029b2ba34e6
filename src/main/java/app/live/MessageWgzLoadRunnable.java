/*
 * Loads the current user's messages through MessageDao.findMessagesByRelation with the arguments
 * false and (short) 0, and stores them on the activity. It posts 291 only when the list is
 * non-empty, so an empty result leaves the screen unchanged.
 */
package app.live;

import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.message.MessageWGZActivity;
import com.torrizo.live.db.MessageDao;

public class MessageWgzLoadRunnable implements Runnable {

    final MessageWGZActivity activity;

    public MessageWgzLoadRunnable(MessageWGZActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageWGZActivity.setMessageList(activity, MessageDao.findMessagesByRelation(false, BaseActivity.prefsUtil.getUserId(), (short) 0));
        if (!ValidateUtil.isEmpty(MessageWGZActivity.getMessageList(activity))) {
            activity.mainHandler.sendEmptyMessage(291);
        }
    }
}
