/*
 * Keeps the gift window it was built with; any click on the view it is attached to calls dismiss
 * on it.
 */
package app.live;

import android.view.View;

import com.torrizo.live.view.window.GiftWindow;

/**
 * A tap on the frame behind the gift window closes the window.
 */
public class GiftFrameClickListener implements View.OnClickListener {
	final GiftWindow window;

	public GiftFrameClickListener(GiftWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
