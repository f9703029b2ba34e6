/*
 * Caches a blacklist row's avatar, name and button views so rebinding a recycled row skips
 * findViewById.
 */
package app.live;

import android.widget.TextView;

import com.torrizo.live.view.RoundImageView;

class BlackListViewHolder {
    final BlackListAdapter adapter;
    RoundImageView         icon;
    TextView               nameView;
    TextView               buttonView;

    BlackListViewHolder(BlackListAdapter adapter) {
        this.adapter = adapter;
    }
}
