/*
 * Caches a manager row's avatar, name and action views so a recycled row skips the lookups.
 */
package app.live;

import android.widget.TextView;

import com.torrizo.live.view.RoundImageView;

class RoomManagerViewHolder {
    RoundImageView iconView;
    TextView nameView;
    TextView actionView;
}
