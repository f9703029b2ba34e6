/*
 * Runs on every touch event of the list (down, move and up alike) and never consumes one.
 */
package app.live;

import android.view.MotionEvent;
import android.view.View;

import com.torrizo.live.view.window.MessageDetailWindow;

/**
 * Touching the chat list hides the keyboard; the touch still scrolls the list.
 */
public class MessageTouchListener implements View.OnTouchListener {
	final MessageDetailWindow window;

	public MessageTouchListener(MessageDetailWindow window) {
		this.window = window;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		DeviceUtil.hideSoftInput(v);
		// Returning false passes the event on to the list's own touch handling.
		return false;
	}
}
