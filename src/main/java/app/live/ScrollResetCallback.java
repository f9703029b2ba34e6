/*
 * Delayed callback that clears the loading flag of the activity held by the ScrollStartCallback
 * that scheduled it.
 */
package app.live;

import com.torrizo.live.activity.main.TabLiveActivity;

class ScrollResetCallback implements OnCloseCallback {
    final ScrollStartCallback owner;

    ScrollResetCallback(ScrollStartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
        TabLiveActivity.getLoadingFlag(owner.activity).set(false);
    }
}
