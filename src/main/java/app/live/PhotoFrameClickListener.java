/*
 * Works for any PopupWindow; dismiss also runs the window's dismiss listener, if one is set.
 */
package app.live;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A tap on the dim frame closes the sheet shown over it.
 */
public class PhotoFrameClickListener implements View.OnClickListener {
	final PopupWindow window;

	public PhotoFrameClickListener(PopupWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
