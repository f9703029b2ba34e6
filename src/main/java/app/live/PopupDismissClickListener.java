/*
 * Closes the chat screen's popup window when one exists and is showing. With no popup, or one
 * already hidden, the click does nothing.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.message.ChatActivity;

public class PopupDismissClickListener implements View.OnClickListener {

    final ChatActivity activity;

    public PopupDismissClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ChatActivity.getPopupWindow(activity) != null && ChatActivity.getPopupWindow(activity).isShowing()) {
            ChatActivity.getPopupWindow(activity).dismiss();
        }
    }

}
