/*
 * Stores the window and activity; on click, the position picks an entry from the window's
 * strangers list as it is at that moment, so that list must match the rows' order. The first
 * argument passed to openChat is always false here.
 */
package app.live;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.view.window.MessageWindow;

/**
 * A row of the strangers page opens the private chat with that user.
 */
public class FriendNoItemClickListener implements AdapterView.OnItemClickListener {
	final MessageWindow window;
	final LiveRoomActivity activity;

	public FriendNoItemClickListener(MessageWindow window, LiveRoomActivity activity) {
		this.window = window;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openChat(false, MessageWindow.getMsgNoList(window).get(position));
	}
}
