/*
 * Code 291, posted by MessageWgzLoadRunnable, refreshes the MessageWGZActivity list with the
 * activity's current message list on the handler's thread. Any other code is ignored.
 */
package app.live;

import android.os.Handler;
import android.os.Message;

import com.torrizo.live.activity.message.MessageWGZActivity;

public class MessageWgzHandler extends Handler {

    final MessageWGZActivity activity;

    public MessageWgzHandler(MessageWGZActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 291:
                activity.refreshList(MessageWGZActivity.getMessageList(activity));
                break;
        }
    }

}
