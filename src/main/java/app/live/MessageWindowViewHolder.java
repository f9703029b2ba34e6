/*
 * MessageWindowAdapter.getView fills these fields right after inflation and reads them on every
 * later bind of the same row; only the adapter reference is fixed at construction.
 */
package app.live;

import android.widget.TextView;

import com.torrizo.live.view.RoundImageView;

/**
 * Caches a message row's child views so a recycled row skips findViewById.
 */
class MessageWindowViewHolder {
    final MessageWindowAdapter adapter;
    RoundImageView        icon;
    TextView              nameView;
    TextView              contentView;
    TextView              dateView;
    TextView              countView;

    MessageWindowViewHolder(MessageWindowAdapter adapter) {
        this.adapter = adapter;
    }
}
