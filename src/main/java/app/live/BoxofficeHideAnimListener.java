/*
 * Tracks the box-office screen's hide animation: the activity's animating flag is true from start
 * to end. At the end the my-rank layout is set to GONE, and repeats change nothing.
 */
package app.live;

import android.view.View;
import android.view.animation.Animation;

import com.torrizo.live.activity.wode.WoDeBoxcofficeActivity;

public class BoxofficeHideAnimListener implements Animation.AnimationListener {

    final WoDeBoxcofficeActivity activity;

    public BoxofficeHideAnimListener(WoDeBoxcofficeActivity activity) {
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
        // GONE is set only after the animation ends, since a view that is already gone would not
        // show the animation playing out.
        WoDeBoxcofficeActivity.getMyRankLayout(activity).setVisibility(View.GONE);
    }

}
