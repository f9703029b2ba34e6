/*
 * When the first lane's count pulse ends, this schedules the next first-lane poll (code 2) after
 * 450 ms, so that lane takes one gift message per pulse.
 */
package app.live;

import android.view.animation.Animation;

class FirstLaneEndListener implements Animation.AnimationListener {
	final GiftAnimHandler handler;
	
	FirstLaneEndListener(GiftAnimHandler handler){
		this.handler = handler;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		handler.owner.animHandler.sendEmptyMessageDelayed(2, 300 + 150);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
