/*
 * Caches the single text view of a live-room chat row.
 */
package app.live;

import android.widget.TextView;

/** 对话项组件集合 */
class ChatViewHolder
{
	TextView content;
}
