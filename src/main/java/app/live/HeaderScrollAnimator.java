/*
 * Scrolls a pull-to-refresh header from startOffset to endOffset over one second with
 * accelerate-decelerate easing, reposting itself on the given handler about every 16 ms until it
 * reaches endOffset or stop is called.
 */
package app.live;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.torrizo.live.view.refresh.PullToRefreshBase;

/**
 * 拉伸动画计算
 *
 */
public final class HeaderScrollAnimator implements Runnable {
    final PullToRefreshBase base;

    public HeaderScrollAnimator(PullToRefreshBase pulltorefreshbase, Handler handler2, int i, int j) {
        super();
        base = pulltorefreshbase;
        running = true;
        startTime = -1L;
        currentOffset = -1;
        handler = handler2;
        startOffset = i;
        endOffset = j;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    public void run() {
        // The first run only records the start time; movement begins on the next frame.
        if (startTime == -1L)
            startTime = SystemClock.uptimeMillis();
        else {
            long l = (SystemClock.uptimeMillis() - startTime) * 1000L / 1000L;
            // Elapsed time is clamped to 0..1000 ms, so at 500 ms going from 0 to 100 the eased
            // fraction 0.5 gives round(0.5 * -100) = -50 and offset 50.
            l = Math.max(Math.min(l, 1000L), 0L);
            float f = startOffset - endOffset;
            float f1 = (float) l / 1000F;
            int i = Math.round(interpolator.getInterpolation(f1) * f);
            currentOffset = startOffset - i;
            base.setHeaderScroll(currentOffset);
        }
        if (running && endOffset != currentOffset)
            handler.postDelayed(this, 16L);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    private boolean running;
    private long startTime;
    private int currentOffset;
    private final Handler handler;
    private final int startOffset;
    private final int endOffset;
    private final Interpolator interpolator;
}
