/*
 * Chains the first-lane entry effects: when a new item's background slide-in ends, it slides in
 * the gift image, pulses the count and starts the frame animation.
 */
package app.live;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.torrizo.live.view.giftview.MagicTextView;

class ComboGiftAnimListener implements Animation.AnimationListener {

	final GiftAnimator owner;
	final ImageView giftImage;
	final MagicTextView giftNum;
	final ImageView animationImage;

	ComboGiftAnimListener(GiftAnimator owner, ImageView giftImage, MagicTextView giftNum, ImageView animationImage) {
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
		// Every first-lane item reuses the shared combo animations on GiftAnimator, and
		// comboDrawable belongs to the item that showComboGift built most recently.
		giftImage.startAnimation(owner.comboLeftInAnim);
		giftImage.setVisibility(View.VISIBLE);
		giftNum.startAnimation(owner.comboNumAnim);
		animationImage.setVisibility(View.VISIBLE);
		owner.comboDrawable.start();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
