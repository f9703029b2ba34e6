/*
 * Listens to the slide-out of an old first-lane item that must make room for a new one, then posts
 * FirstLaneExitRunnable 5 ms later on a Handler bound to the current thread's looper.
 */
package app.live;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class FirstLaneExitListener implements Animation.AnimationListener {
	final GiftAnimHandler handler;
	final View view;
	final ViewPairHolder item;
	
	FirstLaneExitListener(GiftAnimHandler handler, View view, ViewPairHolder item){
		this.handler = handler;
		this.view = view;
		this.item = item;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Handler delayHandler = new Handler();
		delayHandler.postDelayed(new FirstLaneExitRunnable(this), 5);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
