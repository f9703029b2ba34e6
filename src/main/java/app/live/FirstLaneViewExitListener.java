/*
 * Stores the gift handler and view for FirstLaneViewExitRunnable, which reads them through this
 * listener.
 */
package app.live;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

/**
 * When an expired first-lane item has animated out, removes it 5 ms later.
 */
class FirstLaneViewExitListener implements Animation.AnimationListener {
	final GiftAnimHandler handler;
	final View view;

	FirstLaneViewExitListener(GiftAnimHandler handler, View view) {
		this.handler = handler;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The Handler binds to the thread delivering the animation callback, so the removal runs
		// there after a 5 ms delay.
		new Handler().postDelayed(new FirstLaneViewExitRunnable(this), 5);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
