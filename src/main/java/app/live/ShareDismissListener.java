/*
 * Serves both share window types: each constructor fills one window field and leaves the other
 * null, and onDismiss asks that window's class for its frame view.
 */
package app.live;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.live.view.window.LivingShareWindow;
import com.torrizo.live.view.window.UserDetailShareWindow;

/**
 * Hides the dim frame behind a share window when it closes.
 */
public class ShareDismissListener implements PopupWindow.OnDismissListener {
	final LivingShareWindow livingWindow;
	final UserDetailShareWindow detailWindow;

	public ShareDismissListener(LivingShareWindow window) {
		this.livingWindow = window;
		this.detailWindow = null;
	}

	public ShareDismissListener(UserDetailShareWindow window) {
		this.livingWindow = null;
		this.detailWindow = window;
	}

	@Override
	public void onDismiss() {
		// The null test tells which constructor was used, assuming a non-null window was passed to
		// it.
		View frame = livingWindow != null ? LivingShareWindow.getFrameView(livingWindow)
				: UserDetailShareWindow.getFrameView(detailWindow);
		frame.setVisibility(View.GONE);
	}
}
