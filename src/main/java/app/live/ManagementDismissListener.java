/*
 * On each dismiss it fetches the frame through ManagementWindow's static getFrameView, so the
 * frame is looked up at dismiss time rather than captured at construction.
 */
package app.live;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.live.view.window.ManagementWindow;

/**
 * Hides the dim frame behind the manager list when it closes.
 */
public class ManagementDismissListener implements PopupWindow.OnDismissListener {
	final ManagementWindow window;

	public ManagementDismissListener(ManagementWindow window) {
		this.window = window;
	}

	@Override
	public void onDismiss() {
		ManagementWindow.getFrameView(window).setVisibility(View.GONE);
	}
}
