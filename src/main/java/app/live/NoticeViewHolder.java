/*
 * Caches a notice row's six child views, found once when the row is inflated and refilled on each
 * rebind.
 */
package app.live;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeViewHolder {
    final NoticeAdapter adapter;
    ImageView icon;
    TextView  nameView;
    TextView  contentView;
    TextView  dateView;
    TextView  countView;
    TextView  deleteView;

    NoticeViewHolder(NoticeAdapter adapter) {
        this.adapter = adapter;
    }
}
