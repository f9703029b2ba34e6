/*
 * A click on any view it is attached to closes the held window; the clicked view itself is
 * ignored.
 */
package app.live;

import android.view.View;

import com.torrizo.live.view.window.ManagementWindow;

/**
 * A tap on the frame behind the manager list closes it.
 */
public class ManagementFrameClickListener implements View.OnClickListener {
	final ManagementWindow window;

	public ManagementFrameClickListener(ManagementWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
