/*
 * Both constructors store their window as a plain PopupWindow, so onClick dismisses either share
 * window type the same way, whatever view was tapped.
 */
package app.live;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.live.view.window.LivingShareWindow;
import com.torrizo.live.view.window.UserDetailShareWindow;

/**
 * A tap on the frame behind a share window closes the window.
 */
public class ShareFrameClickListener implements View.OnClickListener {
	final PopupWindow window;

	public ShareFrameClickListener(LivingShareWindow window) {
		this.window = window;
	}

	public ShareFrameClickListener(UserDetailShareWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
