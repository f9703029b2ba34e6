/*
 * Caches the child views of one gift cell so GiftAdapter can rebind a recycled view without
 * repeated findViewById lookups.
 */
package app.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GiftViewHolder {
    RelativeLayout giftLayout;
    ImageView lianImage;
    ImageView giftIcon;
    ImageView giftIconAnim;
    TextView nameView;
    TextView countView;
    View rightLine;

    GiftViewHolder() {
    }
}
