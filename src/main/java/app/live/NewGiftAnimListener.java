/*
 * Second-lane counterpart of the combo entry chain: after a new item's background slides in, it
 * slides in the gift image, pulses the count and starts the frame drawable. The end of that pulse
 * triggers the next second-lane poll.
 */
package app.live;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.torrizo.live.view.giftview.MagicTextView;

class NewGiftAnimListener implements Animation.AnimationListener {
	final GiftAnimator owner;
	final ImageView giftImage;
	final MagicTextView giftNum;
	final ImageView animationImage;
	
	NewGiftAnimListener(GiftAnimator owner, ImageView giftImage, MagicTextView giftNum, ImageView animationImage){
		this.owner = owner;
		this.giftImage = giftImage;
		this.giftNum = giftNum;
		this.animationImage = animationImage;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		giftImage.startAnimation(owner.newLeftInAnim);
		giftImage.setVisibility(View.VISIBLE);
		giftNum.startAnimation(owner.newNumAnim);
		animationImage.setVisibility(View.VISIBLE);
		// newGiftDrawable belongs to whichever item showNewGift built last.
		owner.newGiftDrawable.start();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
