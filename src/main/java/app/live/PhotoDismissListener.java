/*
 * Takes any PopupWindow together with the frame shown behind it, so one class serves several
 * sheets. The frame is hidden on every dismiss, whatever closed the sheet.
 */
package app.live;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Hides the dim frame behind a bottom sheet (photo, pay, birthday, city) when the sheet closes.
 */
public class PhotoDismissListener implements PopupWindow.OnDismissListener {
	final PopupWindow window;
	final View frame;

	public PhotoDismissListener(PopupWindow window, View frame) {
		this.window = window;
		this.frame = frame;
	}

	@Override
	public void onDismiss() {
		frame.setVisibility(View.GONE);
	}
}
