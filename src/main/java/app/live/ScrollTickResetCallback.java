/*
 * Delayed callback that clears the loading flag of the activity held by the ScrollTickCallback
 * that scheduled it.
 */
package app.live;

import com.torrizo.live.activity.main.TabLiveActivity;

class ScrollTickResetCallback implements OnCloseCallback {
	
    final ScrollTickCallback owner;

    ScrollTickResetCallback(ScrollTickCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
        TabLiveActivity.getLoadingFlag(owner.activity).set(false);
    }
}
