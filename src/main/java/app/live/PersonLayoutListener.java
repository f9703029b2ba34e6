/*
 * Records the title bar height once: on the first global layout it unregisters itself, then saves
 * the title layout's measured height in preferences.
 */
package app.live;

import android.view.ViewTreeObserver;

import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.wode.WoDePersonActivity;

public class PersonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WoDePersonActivity activity;

    public PersonLayoutListener(WoDePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first stops later layout passes from rewriting the height. Layout
        // has already run, so getHeight is measured.
        WoDePersonActivity.getTitleLayout(this.activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        BaseActivity.prefsUtil.setBackLayoutHeight(WoDePersonActivity.getTitleLayout(this.activity).getHeight());
    }
}
