/*
 * Plain holder with no logic: its view fields start null until code in the package assigns them,
 * and adapter is a fixed back reference to the owning list adapter.
 */
package app.live;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.live.view.RoundImageView;

/**
 * Cached child views of one item_follow row for the following list. It is kept in the row's tag so
 * recycled rows can reuse it.
 */
class FollowListViewHolder {

    final FollowListAdapter adapter;
    RoundImageView icon;
    ImageView certification;//认证的VIP
    TextView nameView;
    TextView remarkView;
    LinearLayout followLayout;
    TextView followButton;
    ImageView followIcon;

    ImageView sexIcon;

    //等级标识
    ImageView gradeImage;
    TextView gradeText;

    /**
     * Only the adapter is set here; the view fields are assigned after construction.
     */
    FollowListViewHolder(FollowListAdapter adapter) {
        this.adapter = adapter;
    }


}
