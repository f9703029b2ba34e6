/*
 * Backs a list of diamond records in which each row shows a Chinese weekday, a month-day date, a
 * signed amount and a gain label from a TimeNumMessage. The two text colors are resolved from
 * resources once in the constructor and reused for every row. Each bind derives year, month and
 * day from the record's time through DateUtil and computes the weekday from those three values.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.live.R;

import java.util.List;

public class DiamondRecordAdapter extends BaseAdapter {
    private LayoutInflater     inflater;
    private List<TimeNumMessage> records;
    /**
     * Resolved once in the constructor so getView does not look colors up for every row.
     */
    private int red    = 0;
	private int grey = 0;

    public DiamondRecordAdapter(Context context, List<TimeNumMessage> records) {
        this.records = records;
        inflater = LayoutInflater.from(context);
        red = context.getResources().getColor(R.color.color_red);
		grey = context.getResources().getColor(R.color.color_huise_two);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike the other adapters here, the holder is a local variable rather than a field.
        DiamondRecordViewHolder holder = null;
        if (convertView == null) {
            // 基于BaseAdapter优化视图代码实现
            convertView = inflater.inflate(R.layout.item_diamand_mx, null);
            // 获得ViewHolder
            holder = new DiamondRecordViewHolder(this);
            // 实例化组件
            holder.weekView = (TextView) convertView.findViewById(R.id.i_diamand_tv_week);
            holder.timeView = (TextView) convertView.findViewById(R.id.i_diamand_tv_time);
            holder.numView = (TextView) convertView.findViewById(R.id.i_diamand_tv_num);
            holder.gainView = (TextView) convertView.findViewById(R.id.i_diamand_tv_gainNum);
            // 设置
            convertView.setTag(holder);
        } else {
            // 取出holder
            holder = (DiamondRecordViewHolder) convertView.getTag();
        }

        final TimeNumMessage item = records.get(position);
        String year = DateUtil.formatYear(item.getTime());
        String month = DateUtil.formatMonth(item.getTime());
        String day = DateUtil.formatDay(item.getTime());
        // The three formatted strings must be plain integers, or Integer.valueOf throws
        // NumberFormatException.
        String week = DateUtil.getChineseWeekday(Integer.valueOf(year).intValue(),
                Integer.valueOf(month).intValue(), Integer.valueOf(day).intValue());
        holder.weekView.setText(week);
        holder.timeView.setText(month + "-" + day);
		// Positive amounts get an explicit plus sign, so 5 shows "+5", while zero shows "0" and -3
		// shows "-3".
		if (item.getNum() > 0) {
			holder.numView.setText("+" + item.getNum());
		} else {
			holder.numView.setText("" + item.getNum());
		}
		// The gain view is colored and filled only when the label is non-empty. A label exactly
		// equal to "送出礼物" is shown in grey and any other text in red.
		if (!ValidateUtil.isAnyEmpty(item.getGainNum())) {
			if (item.getGainNum().equals("送出礼物")) {
				holder.gainView.setTextColor(grey);
			} 
			else {
				holder.gainView.setTextColor(red);
			}
			holder.gainView.setText(item.getGainNum());
		}
        
        return convertView;
    }

    public void setRecords(List<TimeNumMessage> records) {
        // Replaces the list reference only; the caller must call notifyDataSetChanged.
        this.records = null;
        this.records = records;
    }
}
