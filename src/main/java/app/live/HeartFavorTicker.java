/*
 * Self-reposting task on the layout that sends one favor message per interval while favors are
 * pending, and keeps ticking as long as the static favor handler exists.
 */
package app.live;

import com.torrizo.live.view.heartview.HeartLayout;

/**
 * 定时触发点赞动画的任务
 */
public class HeartFavorTicker implements Runnable {
    final HeartLayout layout;
    private long interval;
    private int pending;

    public HeartFavorTicker(HeartLayout layout2) {
        layout = layout2;
        interval = 0;
        pending = 0;
    }

    /**
     * Replaces the interval and adds to the count, so addFavors(200, 3) yields three messages
     * about 200 ms apart.
     */
    public void addFavors(long interval, int count) {
        this.interval = interval;
        pending += count;
    }

    public void reset() {
        pending = 0;
    }

    public void run() {
        if (HeartLayout.getFavorHandler() != null) {
            if (pending > 0) {
                HeartLayout.getFavorHandler().sendEmptyMessage(1);
                pending--;
            }
            layout.postDelayed(this, interval);
        }
    }
}
