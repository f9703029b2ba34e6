/*
 * Delayed callback that clears the loading flag of the owning ScrollRestartCallback's activity,
 * ending the three-second loading window.
 */
package app.live;

import com.torrizo.live.activity.main.TabLiveActivity;

class ScrollRestartResetCallback implements OnCloseCallback {
	
    final ScrollRestartCallback owner;

    ScrollRestartResetCallback(ScrollRestartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
        TabLiveActivity.getLoadingFlag(owner.activity).set(false);
    }
}
