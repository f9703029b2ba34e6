/*
 * Caches the eight child views of a replay row, found once at inflation, so later binds skip the
 * lookups.
 */
package app.live;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ReplayViewHolder {
    ImageView iconView;
    TextView contentView;
    TextView zanCountView;
    TextView seeCountView;
    TextView dayView;
    TextView monthView;
    TextView deleteView;
    LinearLayout videoLayout;
}
