/*
 * Keeps the window it was built with; any click on the view it is attached to calls dismiss on
 * that window.
 */
package app.live;

import android.view.View;

import com.torrizo.live.view.window.MessageWindow;

/**
 * A tap on the dim frame behind the message window closes the window.
 */
public class FrameClickListener implements View.OnClickListener {
	final MessageWindow window;

	public FrameClickListener(MessageWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
