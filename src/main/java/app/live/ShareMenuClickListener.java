/*
 * Dismisses the living share window given at construction on every click of the view it is
 * attached to.
 */
package app.live;

import android.view.View;

import com.torrizo.live.view.window.LivingShareWindow;

/**
 * A tap on the share menu outside its buttons closes it.
 */
public class ShareMenuClickListener implements View.OnClickListener {
	final LivingShareWindow window;

	public ShareMenuClickListener(LivingShareWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
