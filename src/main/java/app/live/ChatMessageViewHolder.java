/*
 * Caches one chat bubble's time, text and avatar views for ChatMessageAdapter.
 */
package app.live;

import android.widget.TextView;

import com.torrizo.live.view.RoundImageView;

/**
 * 聊天項組件集合
 *
 */
class ChatMessageViewHolder {
	public TextView time;
	public TextView content;
	public RoundImageView avatar;
	public String isLeft = "0";
}
