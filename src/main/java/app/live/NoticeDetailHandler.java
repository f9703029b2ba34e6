/*
 * Code 295, posted by NoticeDetailLoadRunnable, refreshes the notice detail list with the
 * activity's loaded details. Other codes do nothing; ChatMessageHandler uses 295 separately for
 * its own activity.
 */
package app.live;

import android.os.Handler;
import android.os.Message;

import com.torrizo.live.activity.message.NoticeDetailActivity;

public class NoticeDetailHandler extends Handler {

    final NoticeDetailActivity activity;

    public NoticeDetailHandler(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 295:
                activity.refreshList(NoticeDetailActivity.getNoticeDetails(activity));
                break;
        }
    }
}
