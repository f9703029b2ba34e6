/*
 * FollowReplayAdapter assigns every field once after inflating a row and stores the holder as its
 * tag; a reused row reads the fields back.
 */
package app.live;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.live.view.RoundImageView;

/**
 * Holds the child views of a follow replay row so lookups run once.
 */
class FollowReplayViewHolder {
    RoundImageView iconView;
    TextView nameView;
    TextView remarkView;
    LinearLayout followButton;
    TextView countView;
    ImageView gradeIcon;
    TextView gradeText;
}
