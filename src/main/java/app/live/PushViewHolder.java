/*
 * Per-row cache of item_tuisong's avatar, name and toggle views, stored as the row tag by
 * PushSettingAdapter.
 */
package app.live;

import android.widget.TextView;
import android.widget.ToggleButton;

import com.torrizo.live.view.RoundImageView;

class PushViewHolder {

    final PushSettingAdapter adapter;
    RoundImageView avatar;
    TextView nameView;
    ToggleButton toggle;

    PushViewHolder(PushSettingAdapter adapter) {
        this.adapter = adapter;
    }
}
