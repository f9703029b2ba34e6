/*
 * Caches the views of one message row so MessageAdapter.getView can rebind a recycled row without
 * repeated findViewById lookups.
 */
package app.live;

import android.widget.TextView;

import com.torrizo.live.view.RoundImageView;

/**
 * 消息项组件集合.
 *
 */
class MessageViewHolder {
	final MessageAdapter adapter;

	MessageViewHolder(MessageAdapter adapter)
	{
		this.adapter = adapter;
	}
	RoundImageView icon;
	TextView name;
	TextView content;
	TextView date;
	TextView count;
	TextView deleteBtn;
}
