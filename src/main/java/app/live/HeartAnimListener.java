/*
 * Keeps the animator's running count, adding one when a heart animation starts and subtracting one
 * when it ends; at the end it posts a HeartViewRemover to the main-thread handler, so the view is
 * removed on a later message rather than inside the callback.
 */
package app.live;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class HeartAnimListener implements Animation.AnimationListener {
  final BezierHeartAnimator owner;
  final ViewGroup group;
  final View view;

  HeartAnimListener(BezierHeartAnimator beziermodeanimator, ViewGroup viewgroup, View view1) {
    owner = beziermodeanimator;
    group = viewgroup;
    view = view1;
  }

  public void onAnimationEnd(Animation animation) {
    owner.handler.post(new HeartViewRemover(this));
    owner.runningCount.decrementAndGet();
  }

  public void onAnimationRepeat(Animation animation) {
  }

  public void onAnimationStart(Animation animation) {
    owner.runningCount.incrementAndGet();
  }
}
