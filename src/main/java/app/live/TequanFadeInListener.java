/*
 * When a row's entry animation ends, shows the glow image and starts the shared left-in animation
 * on it, whose listener TequanQueueHandler has set to schedule the row's removal.
 */
package app.live;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class TequanFadeInListener implements Animation.AnimationListener {
  final TequanQueueHandler owner;
  final ImageView imageView;

  TequanFadeInListener(TequanQueueHandler owner, ImageView imageView) {
    this.owner = owner;
    this.imageView = imageView;
  }

  public void onAnimationStart(Animation animation) {

  }

  public void onAnimationEnd(Animation animation) {
    imageView.setVisibility(View.VISIBLE);
    imageView.startAnimation(owner.owner.leftInAnim);
  }

  public void onAnimationRepeat(Animation animation) {

  }

}
