/*
 * Loads details for the opened notice's current user and type, and posts 295 so
 * NoticeDetailHandler shows them when any were found. It then calls
 * MessageDao.updateNoticeClearCount for the same user and type.
 */
package app.live;

import com.torrizo.live.activity.message.NoticeDetailActivity;
import com.torrizo.live.db.MessageDao;

public class NoticeDetailLoadRunnable implements Runnable {

    final NoticeDetailActivity activity;

    public NoticeDetailLoadRunnable(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NoticeDetailActivity.setNoticeDetails(activity, MessageDao.findNoticeDetails(NoticeDetailActivity.getNotice(activity).getCurrentUserId(), NoticeDetailActivity.getNotice(activity).getType()));
        if (!ValidateUtil.isEmpty(NoticeDetailActivity.getNoticeDetails(activity))) {
            activity.mainHandler.sendEmptyMessage(295);
        }
        // The count update runs even when no details were found.
        MessageDao.updateNoticeClearCount(NoticeDetailActivity.getNotice(activity).getCurrentUserId(), NoticeDetailActivity.getNotice(activity).getType());
    }

}
