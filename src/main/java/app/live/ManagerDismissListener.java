/*
 * On each dismiss it looks up the held window's frame through LivingManagerWindow.getFrameView and
 * sets it to GONE, which also frees the frame's layout space.
 */
package app.live;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.live.view.window.LivingManagerWindow;

/**
 * Hides the dim frame behind the moderation window when it closes.
 */
public class ManagerDismissListener implements PopupWindow.OnDismissListener {
	final LivingManagerWindow window;

	public ManagerDismissListener(LivingManagerWindow window) {
		this.window = window;
	}

	@Override
	public void onDismiss() {
		LivingManagerWindow.getFrameView(window).setVisibility(View.GONE);
	}
}
