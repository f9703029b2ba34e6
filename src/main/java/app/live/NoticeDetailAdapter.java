/*
 * Backs a list of notice details in which each row shows a type icon, the content and a time label
 * whose form depends on the row before it. For each row the adapter compares its date with the
 * previous row's date and picks a mode: 1 shows month, day and time, 2 shows the time only, and
 * any other value hides the label. setDetails reverses the given list before it is shown.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.dto.NoticeDetailDTO;

import java.util.Collections;
import java.util.List;

public class NoticeDetailAdapter extends BaseAdapter {
    private LayoutInflater         inflater;
    private List<NoticeDetailDTO> details;
    /**
     * Reassigned per getView call; it refers to the row being bound.
     */
    private NoticeDetailViewHolder holder  = null;
    /**
     * Recomputed on every bind from this row and the one above it before it is read, so its
     * earlier value never carries over.
     */
    private int                     timeMode;

    public NoticeDetailAdapter(Context context, List<NoticeDetailDTO> views) {
        this.details = views;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 基于BaseAdapter优化视图代码
            convertView = inflater.inflate(R.layout.activity_notice_detail, null);
            // 获得ViewHolder
            holder = new NoticeDetailViewHolder();
            // 实例化组件
            holder.icon = (ImageView) convertView.findViewById(R.id.notice_icon);
            holder.contentView = (TextView) convertView.findViewById(R.id.notice_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.notice_time);
            // 设置
            convertView.setTag(holder);
        } else {
            // 取出holder
            holder = (NoticeDetailViewHolder) convertView.getTag();
        }

        NoticeDetailDTO detail = details.get(position);

        // Types 101 to 104 map to four icons; any other type sets none.
        if (detail.getType() == 101L) {
            holder.icon.setImageResource(R.drawable.msg_xt);
        } else if (detail.getType() == 102L) {
            holder.icon.setImageResource(R.drawable.msg_zb);
        } else if (detail.getType() == 103L) {
            holder.icon.setImageResource(R.drawable.msg_cz);
        } else if (detail.getType() == 104L) {
            holder.icon.setImageResource(R.drawable.msg_tx);
        } 

        holder.contentView.setText(detail.getContent());
        // The first row, and any list with one item, always get mode 1 so the full date is shown.
        if(details.size()>1 && position>0) {
            int month_old = Integer.valueOf(DateUtil.formatMonth(details.get(position-1).getDate()));
            int month_new = Integer.valueOf(DateUtil.formatMonth(details.get(position).getDate()));
            int day_old = Integer.valueOf(DateUtil.formatDay(details.get(position-1).getDate()));
            int day_new = Integer.valueOf(DateUtil.formatDay(details.get(position).getDate()));
            // If the month or day is smaller than the previous row's, the full date is shown. For
            // example, a previous row of 03-15 and a current row of 04-02 give day 2 < 15, so mode
            // 1; otherwise DateUtil.getTimeDiffLevel decides from the two dates.
            if(month_new<month_old || day_new<day_old){
                timeMode = 1;
            }else {
                timeMode = DateUtil.getTimeDiffLevel(details.get(position - 1).getDate(), details.get(position).getDate());
            }
        }else {
            timeMode = 1;
        }
        // A date of zero or below hides the label whatever the mode. Dates go to DateUtil unscaled
        // here, unlike the times in NoticeAdapter.
        if (detail.getDate()>0) {
            if (timeMode == 1) {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(DateUtil.formatMonthDayTime(detail.getDate()));
            } else if (timeMode == 2) {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(DateUtil.formatTime(detail.getDate()));
            } else {
                holder.timeView.setVisibility(View.GONE);
            }
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setDetails(List<NoticeDetailDTO> details) {
        this.details = null;
        this.details = details;
        // Collections.reverse works in place, so the caller's own list is reversed too; the list
        // passed to the constructor is shown in its given order.
        Collections.reverse(this.details);
    }
}
