/*
 * Per-row cache of the child views found in item_follow. FansListAdapter.getView fills it once and
 * then reuses it through the row's tag, and adapter holds the owner passed in at construction.
 */
package app.live;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.live.view.RoundImageView;

class FansViewHolder {

    final FansListAdapter adapter;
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

    FansViewHolder(FansListAdapter adapter) {
        this.adapter = adapter;
    }
}
