/*
 * Reacts only to the end of the exit animation, scheduling a SecondLaneViewExitRunnable that wraps
 * this listener on a Handler bound to the calling thread's Looper.
 */
package app.live;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

/**
 * When an expired second-lane item has animated out, removes it 5 ms later.
 */
class SecondLaneViewExitListener implements Animation.AnimationListener {
	final GiftAnimHandler handler;
	final View view;

	SecondLaneViewExitListener(GiftAnimHandler handler, View view) {
		this.handler = handler;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		new Handler().postDelayed(new SecondLaneViewExitRunnable(this), 5);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
