/*
 * Holds a primary View, a secondary View and a GiftMessage listener. The views can be set only
 * through the three-argument constructor, while setListener can replace the listener later. The
 * no-argument constructor leaves all three null.
 */
package app.live;

import android.view.View;

public class ViewPairHolder {

    private View primaryView;
    private View secondaryView;

    private GiftMessage listener;

    public GiftMessage getListener() {
        return listener;
    }

    public void setListener(GiftMessage listener) {
        this.listener = listener;
    }

    public ViewPairHolder (){
    }

    public ViewPairHolder (View primary, View secondary, GiftMessage listener) {
        this.primaryView = primary;
        this.secondaryView = secondary;
        this.listener = listener;
    }

    public View getSecondaryView() {
        return secondaryView;
    }

    public View getPrimaryView() {
        return primaryView;
    }
}
