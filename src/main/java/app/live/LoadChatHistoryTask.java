/*
 * Loads the stored chat between the logged-in user and the given userId from MessageDao into the
 * activity, then sends message 296 to the activity's main handler to refresh the chat list, but
 * only when the loaded list is not empty.
 */
package app.live;

import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.db.MessageDao;

public class LoadChatHistoryTask implements Runnable {

    final LiveRoomActivity activity;
    final long userId;

    public LoadChatHistoryTask(LiveRoomActivity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        LiveRoomActivity.setChatMessages(activity, MessageDao.findMessageChats(BaseActivity.prefsUtil.getUserId(), userId));
        if (!ValidateUtil.isEmpty(LiveRoomActivity.getChatMessages(activity))) {
            activity.mainHandler.sendEmptyMessage(296);//刷新聊天列表
        }
    }
}
