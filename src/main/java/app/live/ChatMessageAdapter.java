/*
 * Binds a two-sided conversation. Each ChatDTO is drawn with a left or right bubble layout chosen
 * by its isLeft value, and shows an avatar, the text and an optional time label. The label comes
 * from comparing a message's date with the previous message's date, so how a row renders depends
 * on its neighbour. setMessages swaps the backing list; notifyDataSetChanged must follow for the
 * list to redraw.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.dto.ChatDTO;
import com.torrizo.live.view.RoundImageView;

import java.util.List;

/**
 * 聊天列表適配器
 *
 */
public class ChatMessageAdapter extends BaseAdapter {
	private List<ChatDTO> messages;
	private LayoutInflater inflater;
	/**
	 * Time label level for the row being bound: 1 shows month, day and time, 2 shows time only,
	 * and any other value hides the label. It is recomputed on every getView call.
	 */
	private int timeTag;
	private ImageLoader imageLoader;
	private ChatMessageViewHolder holder = null;
	private DisplayOptions displayOptions;

	public ChatMessageAdapter(Context context, List<ChatDTO> list) {
		this.messages = list;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);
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
	public int getItemViewType(int position) {
		// Any isLeft other than "0" counts as right, matching the layout choice in getView, so a
		// recycled convertView always comes from the same layout.
		return "0".equals(messages.get(position).getIsLeft()) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatDTO object = messages.get(position);
		String isLeft = object.getIsLeft();

		if (convertView == null) {
			if ("0".equals(isLeft)) {
				convertView = inflater.inflate(R.layout.item_chat_left, null);
			} else {
				convertView = inflater.inflate(R.layout.item_chat_right, null);
			}

			holder = new ChatMessageViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.tv_sendtime);
			holder.content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.tv_userhead);

			convertView.setTag(holder);
		} else {
			holder = (ChatMessageViewHolder) convertView.getTag();
		}

		if (messages.size() > 1 && position > 0) {
			int lastMonth = Integer.valueOf(DateUtil.formatMonth(messages.get(position - 1).getDate()));
			int thisMonth = Integer.valueOf(DateUtil.formatMonth(messages.get(position).getDate()));

			int lastDay = Integer.valueOf(DateUtil.formatDay(messages.get(position - 1).getDate()));
			int thisDay = Integer.valueOf(DateUtil.formatDay(messages.get(position).getDate()));

			// For example, a previous message on the 3rd and this one on the 4th gives thisDay >
			// lastDay, so timeTag is 1 and the full month-day-time label shows. Otherwise
			// getTimeDiffLevel decides from the two timestamps.
			if (thisMonth > lastMonth || thisDay > lastDay) {
				timeTag = 1;
			} else {
				timeTag = DateUtil.getTimeDiffLevel(messages.get(position).getDate(),
						messages.get(position - 1).getDate());
			}
		} else {
			// The first row always gets the full label.
			timeTag = 1;
		}

		// A date of zero or less hides the label whatever timeTag is.
		if (object.getDate() > 0) {
			if (timeTag == 1) {
				holder.time.setVisibility(View.VISIBLE);
				holder.time.setText(DateUtil.formatMonthDayTime(object.getDate()));
			} else if (timeTag == 2) {
				holder.time.setVisibility(View.VISIBLE);
				holder.time.setText(DateUtil.formatTime(object.getDate()));
			} else {
				holder.time.setVisibility(View.GONE);
			}

		} else {
			holder.time.setVisibility(View.GONE);
		}

		ImageLoaderUtil.displayImageWithTag(imageLoader, object.getHeadUrl(),holder.avatar,  displayOptions);
		holder.content.setText(object.getContent());
		holder.isLeft = isLeft;

		return convertView;
	}

	public void setMessages(List<ChatDTO> messages) {
		this.messages = null;
		this.messages = messages;
	}
}
