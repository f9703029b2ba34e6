/*
 * Shows the room tab's share tip with the given text and centers it horizontally over the anchor
 * view's visible on-screen rectangle.
 */
package app.live;

import android.graphics.Rect;
import android.view.View;

import com.torrizo.live.activity.main.TabRoomActivity;

public class CenterTipRunnable implements Runnable {

    final TabRoomActivity activity;

    final String text;

    final View anchor;

    public CenterTipRunnable(TabRoomActivity activity, String text, View anchor) {
        this.activity = activity;
        this.text = text;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        // UNSPECIFIED specs measure the text view at its natural size, so its width is known for
        // centering even before layout.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        TabRoomActivity.getShareTextView(activity).measure(widthSpec, heightSpec);

        TabRoomActivity.getShareTextView(activity).setVisibility(View.VISIBLE);

        TabRoomActivity.getShareTextView(activity).setText(text);

        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);

        // x is the anchor's center minus half the measured width, using integer halving. For
        // example, an anchor centered at 300 and a 121-pixel tip gives 300 − 60 = 240.
        TabRoomActivity.getShareTextView(activity).setX(rect.centerX() - TabRoomActivity.getShareTextView(activity).getMeasuredWidth() / 2);
    }
}
