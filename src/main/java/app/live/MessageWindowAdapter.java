/*
 * Binds MessageDTO rows for a ListView using the view holder pattern: a new row inflates
 * item_message_win and tags its holder, and a recycled row reuses that tag. Each bind sets the
 * name and content and formats the time against updateTime. It then loads the avatar through the
 * shared ImageLoader and shows or hides the unread count. setMessages swaps the list and resets
 * the reference time.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.dto.MessageDTO;
import com.torrizo.live.view.RoundImageView;

import java.util.Date;
import java.util.List;

/**
 * Shows the message list, one row per MessageDTO, with avatar, name, content, relative time and an
 * unread badge.
 */
public class MessageWindowAdapter extends BaseAdapter {
    private Context          context;
    private List<MessageDTO> messages;
    /**
     * Reference instant for the relative times; reset on each setMessages so all rows of one list
     * share the same "now".
     */
    private Date             updateTime;

    private ImageLoader        imageLoader;
    private DisplayOptions     imageOptions;
    /**
     * Kept as a field but reassigned at the start of every getView, so it holds only the holder of
     * the row being bound.
     */
    private MessageWindowViewHolder holder = null;

    public MessageWindowAdapter(Context context, List<MessageDTO> messages) {
        this.context = context;
        this.messages = messages;
        this.updateTime = new Date();

        imageLoader = ImageLoader.getInstance();
        // Built once in the constructor and reused for every row's avatar.
        imageOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows; the other methods assume a non-null list.
        return ValidateUtil.isEmpty(messages) ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 基于BaseAdapter优化视图代码实现
            holder = new MessageWindowViewHolder(this);
            // 获取需要使用的Layout
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_win, null);
            // 实例化组件
            holder.icon = (RoundImageView) convertView.findViewById(R.id.i_msg_icon);
            // The row was inflated with a null root, so its layout params come from the ListView
            // when the row is attached.
            holder.nameView = (TextView) convertView.findViewById(R.id.i_msg_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.i_msg_content);
            holder.dateView = (TextView) convertView.findViewById(R.id.i_msg_date);
            holder.countView = (TextView) convertView.findViewById(R.id.i_msg_count);
            // 设置
            convertView.setTag(holder);
        } else {
            // 取出holder
            holder = (MessageWindowViewHolder) convertView.getTag();
        }

        // A recycled row keeps the previous item's values until each field below is set again,
        // which is why the badge is hidden explicitly in the else branch rather than left alone.
        MessageDTO item = messages.get(position);

        holder.nameView.setText(item.getName());
        holder.contentView.setText(item.getContent());

        // item.getTime() is in seconds and is scaled to milliseconds; 1700000000 becomes
        // 1700000000000L, and the long literal keeps the product from overflowing int.
        holder.dateView.setText(DateUtil.formatRelativeTime(item.getTime() * 1000L, updateTime));
        ImageLoaderUtil.displayImageWithTag(imageLoader, item.getHeadUrl(), holder.icon,
                imageOptions);
        if (item.getCount() > 0) {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(item.getCount() + "");
        } else {
            // INVISIBLE keeps the badge's space, so row layout does not shift between rows with
            // and without a count.
            holder.countView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Does not refresh the list; the caller must call notifyDataSetChanged afterwards.
     */
    public void setMessages(List<MessageDTO> messages) {
        this.updateTime = new Date();
        this.messages = null;
        this.messages = messages;
    }
}
