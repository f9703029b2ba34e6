/*
 * Dismiss listener with an empty onDismiss, so closing the window it is attached to triggers no
 * further work; the constructor only stores that window.
 */
package app.live;

import android.widget.PopupWindow;

/**
 * Close listener of the full-screen choice windows (avatar photo, camera/microphone). They cover
 * the screen themselves and show no dim frame, so closing leaves nothing to undo.
 */
public class PhotoImageDismissListener implements PopupWindow.OnDismissListener {
	final PopupWindow window;

	public PhotoImageDismissListener(PopupWindow window) {
		this.window = window;
	}

	@Override
	public void onDismiss() {
	}
}
