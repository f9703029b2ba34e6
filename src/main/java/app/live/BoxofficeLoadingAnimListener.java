/*
 * Keeps the box-office activity's animating flag true from the start to the end of a loading
 * animation. Unlike the hide listener, its end leaves views untouched, and repeats change nothing.
 */
package app.live;

import android.view.animation.Animation;

import com.torrizo.live.activity.wode.WoDeBoxcofficeActivity;

public class BoxofficeLoadingAnimListener implements Animation.AnimationListener {

    final WoDeBoxcofficeActivity activity;

    public BoxofficeLoadingAnimListener(WoDeBoxcofficeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        WoDeBoxcofficeActivity.setAnimating(activity, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        WoDeBoxcofficeActivity.setAnimating(activity, false);
    }

}
