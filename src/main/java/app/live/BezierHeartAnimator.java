/*
 * Flies a view along a random curved path inside a layer: animate adds the view, builds the path
 * from the shared count of running hearts, and starts a PathHeartAnimation whose listener updates
 * that count and removes the view at the end.
 */
package app.live;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.concurrent.atomic.AtomicInteger;

public class BezierHeartAnimator extends HeartAnimator {
    final AtomicInteger runningCount = new AtomicInteger(0);

    Handler handler = new Handler(Looper.getMainLooper());

    public BezierHeartAnimator(HeartAnimParams params) {
        super(params);
    }

    public void animate(final View v, final ViewGroup layer) {
        // animate this view
        layer.addView(v, new ViewGroup.LayoutParams(params.width, params.height));
        PathHeartAnimation anim = new PathHeartAnimation(buildPath(runningCount, layer, 2),
                nextOffset(), layer, v);
        anim.setDuration(params.duration);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new HeartAnimListener(this, layer, v));
        anim.setInterpolator(new LinearInterpolator());
        v.startAnimation(anim);
    }

    /**
     * Maps x linearly from x0..x1 onto y0..y1, so x 0.05 on 0..0.1 mapped to 0..10 gives 5.
     */
    static float interpolate(double x, double x0, double x1, double y0, double y1) {
        return (float) (((x - x0) / (x1 - x0)) * (y1 - y0) + y0);
    }

}
