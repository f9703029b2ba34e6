/*
 * Runs on every dismissal of the gift popup and keeps only the window reference; setting GONE
 * makes the frame stop taking space and stop receiving taps.
 */
package app.live;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.live.view.window.GiftWindow;

/**
 * Hides the dim frame behind the gift window when the window closes.
 */
public class GiftDismissListener implements PopupWindow.OnDismissListener {
	final GiftWindow window;

	public GiftDismissListener(GiftWindow window, View frameView) {
		this.window = window;
	}

	@Override
	public void onDismiss() {
		// The window's current frame: setFrameVisiable may have replaced the one given here.
		GiftWindow.getFrameView(window).setVisibility(View.GONE);
	}
}
