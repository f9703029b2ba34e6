/*
 * When the second lane's count pulse ends, this schedules the next second-lane poll (code 3) after
 * 450 ms, pacing that lane at one message per pulse.
 */
package app.live;

import android.view.animation.Animation;

class SecondLaneEndListener implements Animation.AnimationListener {
	final GiftAnimHandler handler;
	
	SecondLaneEndListener(GiftAnimHandler handler){
		this.handler = handler;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		handler.owner.animHandler.sendEmptyMessageDelayed(3, 300 + 150);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
