package app.live;

import android.widget.TextView;

import com.torrizo.live.view.RoundImageView;

/**
 * Caches a message row's child views so a recycled row skips findViewById.
 */
class MessageViewHolder2 {
    final MessageAdapter2 adapter;
    RoundImageView        icon;
    TextView              nameView;
    TextView              contentView;
    TextView              dateView;
    TextView              countView;

    MessageViewHolder2(MessageAdapter2 adapter) {
        this.adapter = adapter;
    }
}
