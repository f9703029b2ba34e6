/*
 * Caches a detail row's icon, content and time views.
 */
package app.live;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeDetailViewHolder {
    public ImageView icon;
    public TextView  contentView;
    public TextView  timeView;
}
