/*
 * Holds the live-room chat feed and renders each message as one rich text line. The line is a
 * level badge, then the sender name, then the content coloured by message type, plus a gift image
 * for type "2". Messages arrive through addChat, which hands a ChatAddTask to
 * MyApplication.runAsync. That task edits chatList under the lock and then calls the overridden
 * notifyDataSetChanged, which trims the list once it passes 250 entries. The package-private
 * fields are shared with ChatAddTask and ChatItemClickListener, and the setters supply what the
 * click listener reads.
 */
package app.live;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.dto.RoomChatDTO;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Colours are resolved once in the constructor, so building spans needs no resource lookups.
	 */
	private int colorWhite;
	private int colorYellow;
	private int colorYellowTwo;
	private int colorGreen;
	private int colorRed;
	private int colorName;
	LiveRoomActivity activity;

	List<RoomChatDTO> chatList;
	List<MgrBrief> followList;
	List<MgrInfo> adminList;
	boolean isOwnRoom;
	AudienceSummary roomInfo;
	/**
	 * Written by ChatItemClickListener on each tap: 1 for an admin and 0 otherwise, or the room
	 * flag in someone else's room.
	 */
	short userRole;
	boolean isFollowed;
	/**
	 * Guards changes to chatList made by ChatAddTask and by the trimming in notifyDataSetChanged.
	 */
	Object lock = new Object();

	public ChatRoomAdapter(LiveRoomActivity activity) {
		super();
		chatList = new ArrayList<RoomChatDTO>();
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		colorWhite = activity.getResources().getColor(R.color.color_white);
		colorRed = activity.getResources().getColor(R.color.chat_red);
		colorYellow = activity.getResources().getColor(R.color.chat_yellow);
		colorYellowTwo = activity.getResources().getColor(R.color.chat_yellow_two);
		colorGreen = activity.getResources().getColor(R.color.chat_green);
		colorName = activity.getResources().getColor(R.color.chat_name_color);
	}

	@Override
	public int getCount() {
		return chatList.size();
	}

	@Override
	public Object getItem(int position) {
		return chatList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_room_chat_rich, null);
			holder = new ChatViewHolder();
			holder.content = (TextView) convertView.findViewById(R.id.chat_content);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}
		RoomChatDTO dto = chatList.get(position);
		// Type "9" messages get the two-colour system line; all other types go through
		// buildMessage with the sender's level and gift id.
		if ("9".equals(dto.getMsgType())) {
			holder.content.setText(buildSystemSpan(dto.getContent()));
		} else {
			holder.content.setText(buildMessage(dto.getFromName(), dto.getContent(), (int) dto.getUserLv(), dto.getMsgType(), dto.getGiftId()));
		}
		// A fresh listener on every bind keeps a recycled row pointing at the message it now
		// shows.
		holder.content.setOnClickListener(new ChatItemClickListener(this, dto));
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// For example, when the 251st message arrives the count is 251, so fifty are removed from
		// the front and 201 remain before the list redraws.
		if (this.getCount() > 250) {
			synchronized (lock) {
				// drop the 50 oldest messages
				for (int i = 0; i < 50; i++) {
					if (chatList != null) {
						chatList.remove(getItem(0));
					}
				}
			}
		}
		super.notifyDataSetChanged();
	}

	private SpannableStringBuilder buildMessage(String fromName, String content, int userLevel, String msgType, long giftId) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(buildLevelIcon(userLevel));
		ssb.append(buildNameSpan(fromName));
		ssb.append(buildContentSpan(content, msgType));
		// Only gift messages, type "2", get the gift image appended after the content.
		if ("2".equals(msgType)) {
			ssb.append(buildGiftIcon(giftId));
		}
		return ssb;
	}

	private SpannableString buildLevelIcon(int level) {
		// The grade label becomes the span's text, and one span covering the whole label carries
		// the grade drawable sized to its intrinsic width and height.
		String icon = GradeBadgeHelper.formatGradeLabel(level);
		SpannableString ss = new SpannableString(icon);
		Drawable drawable = MyApplication.getInstance().getResources().getDrawable(GradeBadgeHelper.getGradeDrawable(level));
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		TextDrawableSpan imageSpan = new TextDrawableSpan(drawable, icon, true);
		ss.setSpan(imageSpan, 0, icon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	private SpannableString buildSystemSpan(String content) {
		if (TextUtils.isEmpty(content)) {
			content = "";
		}
		SpannableString ss = new SpannableString(content);
		// The first five characters take the name colour and the rest are green.
		ss.setSpan(new ForegroundColorSpan(colorName), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(colorGreen), 5, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	private SpannableString buildContentSpan(String content, String msgType) {
		if (TextUtils.isEmpty(content)) {
			content = "";
		}
		SpannableString ss = new SpannableString(content);
		// Colour by type: "2" is red, "1" and "4" are white, and any other type, including null,
		// is green.
		if ("2".equals(msgType)) {
			ss.setSpan(new ForegroundColorSpan(colorRed), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if ("1".equals(msgType) || "4".equals(msgType)) {
			ss.setSpan(new ForegroundColorSpan(colorWhite), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			ss.setSpan(new ForegroundColorSpan(colorGreen), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}

	private SpannableString buildGiftIcon(long giftId) {
		SpannableString ss = new SpannableString(" ");
		// Images are looked up by gift id plus a suffix; for example, id 12 gives "12_small". When
		// no bitmap is found, a plain space is returned.
		Bitmap bitmap = MyApplication.getInstance().getImage(giftId + "_small");
		if (bitmap != null) {
			Drawable drawable = new BitmapDrawable(MyApplication.getInstance().getResources(), bitmap);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			TextDrawableSpan imageSpan = new TextDrawableSpan(drawable, " ", false);
			ss.setSpan(imageSpan, 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}

	private SpannableString buildNameSpan(String name) {
		String content;
		// An empty name still yields one space so the badge and content stay apart; otherwise the
		// name is padded, for example "abc" gives " abc: ".
		if (TextUtils.isEmpty(name)) {
			content = " ";
		} else {
			content = " " + name + ": ";
		}
		SpannableString ss = new SpannableString(content);
		ss.setSpan(new ForegroundColorSpan(colorName), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	public void addChat(RoomChatDTO dto, boolean isTop) {
		// Insertion and redraw happen in ChatAddTask, not here.
		MyApplication.runAsync(new ChatAddTask(this, isTop, dto));
	}

	public void setRoomInfo(AudienceSummary roomInfo) {
		// Replaces the reference only; nothing redraws, and ChatItemClickListener reads the new
		// value on the next tap.
		this.roomInfo = null;
		this.roomInfo = roomInfo;
	}

	public void setFollowList(List<MgrBrief> list) {
		this.followList = null;
		this.followList = list;
	}

	public void setAdminList(List<MgrInfo> adminList) {
		this.adminList = null;
		this.adminList = adminList;
	}

	public void setOwnRoom(boolean isOwnRoom) {
		this.isOwnRoom = isOwnRoom;
	}

}
