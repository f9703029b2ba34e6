/*
 * Caches the eight child views of a followed-room row, found once at inflation, so later binds
 * skip the lookups.
 */
package app.live;

import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.live.view.RoundImageView;

class FollowViewHolder {
    ImageView bigIcon;
    TextView countView;
    TextView contentView;
    RoundImageView iconView;
    TextView nameView;
    TextView addressView;
    ImageView gradeIcon;
    TextView gradeText;
}
