/*
 * Holds the nine child views of a diamond ranking row, including both the medal layout and the
 * rank number view, since DiamondAdapter shows exactly one of the two per row.
 */
package app.live;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.live.view.RoundImageView;

class DiamondViewHolder {
    final DiamondAdapter adapter;
    RelativeLayout       rankLayout;
    ImageView            rankFlag;
    TextView             rankNumberView;
    RoundImageView       icon;
    TextView             nameView;
    TextView             countView;
    ImageView            gradeImage;
    TextView             gradeView;
    ImageView            sexView;

    DiamondViewHolder(DiamondAdapter adapter) {
        this.adapter = adapter;
    }
}
