/*
 * Renders the conversation list, one row each with avatar, name, last content, relative time and
 * unread badge, plus delete and avatar tap handlers. In MessageActivity, the first row is shown as
 * a fixed entry with its own title and icon when its relation is neither 1 nor 3.
 * MessageAvatarClickListener applies the inverse of that check. setMessages swaps the list,
 * records the current user and resets the reference time.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.message.MessageActivity;
import com.torrizo.live.dto.MessageDTO;
import com.torrizo.live.view.RoundImageView;

import java.util.Date;
import java.util.List;

/**
 * 消息列表适配器
 *
 */
public class MessageAdapter extends BaseAdapter {
	Context context;
	/**
	 * Receives delete requests forwarded by MessageDeleteClickListener. It may stay null, in which
	 * case delete taps do nothing.
	 */
	NoticeListener deleteListener;
	private List<MessageDTO> messages;
	/**
	 * Reset only in setMessages, so relative times stay fixed between list swaps even as rows
	 * rebind.
	 */
	private Date now;// 使用同一时间
	private long currentUserId;
	private MessageViewHolder holder = null;
	private ImageLoader imageLoader;
	private DisplayOptions displayOptions;

	public MessageAdapter(Context context, List<MessageDTO> messages) {
		this.context = context;
		this.messages = messages;
		now = new Date();
		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);
	}

	public void setDeleteListener(NoticeListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new MessageViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
			holder.icon = (RoundImageView) convertView.findViewById(R.id.i_msg_icon);
			holder.name = (TextView) convertView.findViewById(R.id.i_msg_name);
			holder.content = (TextView) convertView.findViewById(R.id.i_msg_content);
			holder.date = (TextView) convertView.findViewById(R.id.i_msg_date);
			holder.count = (TextView) convertView.findViewById(R.id.i_msg_count);
			holder.deleteBtn = (TextView) convertView.findViewById(R.id.i_msg_del);

			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		MessageDTO object = messages.get(position);

		if (context instanceof MessageActivity && position == 0
				&& (object.getRelation() != 1 && object.getRelation() != 3)) {
			holder.name.setText(context.getString(R.string.msg_title_wgz));
			holder.icon.setImageResource(R.drawable.msg_wgz);
		} else {
			ImageLoaderUtil.displayImageWithTag(imageLoader, object.getHeadUrl(), holder.icon, displayOptions);
			holder.name.setText(object.getName());
		}

		holder.content.setText(object.getContent());
		// getTime is in seconds and is scaled to milliseconds; for example, 1700000000 becomes
		// 1700000000000.
		holder.date.setText(DateUtil.formatRelativeTime(object.getTime() * 1000L, now));
		MessageDeleteClickListener deleteListener2 = new MessageDeleteClickListener(this, object);

		// No badge appears on the conversation with the current user themselves, nor when the
		// count is zero or less; a count of 3 shows "3".
		if (currentUserId == object.getFriendUserId()) {
			holder.count.setVisibility(View.GONE);
			holder.count.setText("0");
		} else {
			if (object.getCount() > 0) {
				holder.count.setVisibility(View.VISIBLE);
				holder.count.setText("" + object.getCount());
			} else {
				holder.count.setVisibility(View.GONE);
				holder.count.setText("0");
			}
		}
		holder.deleteBtn.setOnClickListener(deleteListener2);
		// The position is captured so the listener can repeat the first-row check.
		holder.icon.setOnClickListener(new MessageAvatarClickListener(this, position, object));
		return convertView;
	}

	public void setMessages(List<MessageDTO> list, long currentUserId) {
		this.now = new Date();
		this.messages = null;
		this.messages = list;
		this.currentUserId = currentUserId;
	}
}
