package app.live;

import com.torrizo.live.activity.main.TabLiveActivity;

/**
 * Clears the loading flag set by ScrollStartCallback when its timer fires.
 */
class ScrollResetCallback implements OnTimerCallback {
    final ScrollStartCallback owner;

    ScrollResetCallback(ScrollStartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTimer() {
        TabLiveActivity.getLoadingFlag(owner.activity).set(false);
    }
}
