/*
 * Backs a list of notice summaries in which each row shows a type icon and name, the content, a
 * relative date, a count badge and a delete button for a NoticeDTO. Rows are inflated once, with
 * their views cached in a NoticeViewHolder tag. The delete button gets a per-row
 * NoticeItemClickListener that reports the notice to whatever NoticeListener is set when the click
 * happens.
 */
package app.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.dto.NoticeDTO;

import java.util.Date;
import java.util.List;

/**
 * 消息列表适配器
 * 
 */
public class NoticeAdapter extends BaseAdapter {
    private Context          context;
    private List<NoticeDTO>  notices;
    /**
     * Fixed when the adapter is created, so every relative date is measured against that moment
     * rather than against the time a row is drawn.
     */
    private Date             updateTime;
    /**
     * Package-private so NoticeItemClickListener can read it; it may stay null, and then delete
     * clicks do nothing.
     */
    NoticeListener listener;

    public NoticeAdapter(Context context, List<NoticeDTO> notices) {
        this.context = context;
        this.notices = notices;
        this.updateTime = new Date();
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // notices must not be null here, unlike MessageWindowAdapter which tolerates it.
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder = null;
        if (convertView == null) {
            // 基于BaseAdapter优化视图代码实现
            holder = new NoticeViewHolder(this);
            // 获取需要使用的Layout
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            // 实例化组件
            holder.icon = (ImageView) convertView.findViewById(R.id.i_msg_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.i_msg_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.i_msg_content);
            holder.dateView = (TextView) convertView.findViewById(R.id.i_msg_date);
            holder.countView = (TextView) convertView.findViewById(R.id.i_msg_count);
            holder.deleteView = (TextView) convertView.findViewById(R.id.i_msg_del);
            // 设置
            convertView.setTag(holder);
        } else {
            // 取出holder
            holder = (NoticeViewHolder) convertView.getTag();
        }

        NoticeDTO item = notices.get(position);
        // getDate is multiplied by 1000 before formatting; the long literal keeps the product from
        // overflowing int for values above about 2.1 million.
        holder.dateView.setText(DateUtil.formatRelativeTime(item.getDate() * 1000L, updateTime));
        holder.contentView.setText(item.getContent());

        NoticeItemClickListener clickListener = new NoticeItemClickListener(this, item);

        // Types 101 to 104 each set a matching icon and type name; any other type sets neither.
        if (item.getType() == 101L) {
            holder.icon.setImageResource(R.drawable.msg_xt);
            holder.nameView.setText(context.getString(R.string.msg_type_xt));
        } else if (item.getType() == 102L) {
            holder.icon.setImageResource(R.drawable.msg_zb);
            holder.nameView.setText(context.getString(R.string.msg_type_zb));
        } else if (item.getType() == 103L) {
            holder.icon.setImageResource(R.drawable.msg_cz);
            holder.nameView.setText(context.getString(R.string.msg_type_cz));
        } else if (item.getType() == 104L) {
            holder.icon.setImageResource(R.drawable.msg_tx);
            holder.nameView.setText(context.getString(R.string.msg_type_tx));
        }

        // The badge appears only for a positive count, so 3 shows "3", while zero or a negative
        // count hides it.
        if (item.getCount() > 0) {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(item.getCount() + "");
        } else {
            // GONE, unlike MessageWindowAdapter, frees the badge's space when there is no count.
            holder.countView.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled row's delete button reports the
        // notice now at this position.
        holder.deleteView.setOnClickListener(clickListener);
        return convertView;
    }

    public void setNotices(List<NoticeDTO> notices) {
        // Swaps the reference without notifying; call notifyDataSetChanged afterwards.
        this.notices = null;
        this.notices = notices;
    }
}
