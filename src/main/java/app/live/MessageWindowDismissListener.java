/*
 * Takes the frame view at construction and hides that same view on every dismiss, so the frame
 * passed in must be the one shown behind this window.
 */
package app.live;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.live.view.window.MessageWindow;

/**
 * Hides the dim frame behind the message window once the window closes.
 */
public class MessageWindowDismissListener implements PopupWindow.OnDismissListener {
	final MessageWindow window;
	final View frameView;

	public MessageWindowDismissListener(MessageWindow window, View frameView) {
		this.window = window;
		this.frameView = frameView;
	}

	@Override
	public void onDismiss() {
		frameView.setVisibility(View.GONE);
	}
}
