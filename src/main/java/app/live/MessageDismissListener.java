/*
 * The keyboard is hidden on every dismiss, but the frame only when getFrameView returns one, since
 * a window shown without a dim frame yields null there.
 */
package app.live;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.live.view.window.MessageDetailWindow;

/**
 * Hides the keyboard of the chat window and, when the window has a dim frame, the frame too.
 */
public class MessageDismissListener implements PopupWindow.OnDismissListener {
	final MessageDetailWindow window;

	public MessageDismissListener(MessageDetailWindow window) {
		this.window = window;
	}

	@Override
	public void onDismiss() {
		DeviceUtil.hideSoftInput(MessageDetailWindow.getLv(window));
		View frame = MessageDetailWindow.getFrameView(window);
		if (frame != null) {
			frame.setVisibility(View.GONE);
		}
	}
}
