/*
 * Backs a list of exchange options in which each row shows a BalanceInfo's coin amount and diamond
 * amount with unit strings. The second of those texts acts as the button that requests the
 * exchange. Rows are inflated once, with their views cached in a RechargeViewHolder tag.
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

public class RechargeAdapter extends BaseAdapter {
    /**
     * Package-private so RechargeClickListener can cast it to the hosting activity.
     */
    Context           context;
    private List<BalanceInfo> items;

    public RechargeAdapter(Context context, List<BalanceInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeViewHolder holder = null;
        if (convertView == null) {
            // 基于BaseAdapter优化视图代码实现
            holder = new RechargeViewHolder(this);
            // 获取需要使用的Layout
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge, null);
            // 实例化组件
            holder.countView = (TextView) convertView.findViewById(R.id.i_recharge_count);
            holder.moneyView = (TextView) convertView.findViewById(R.id.i_recharge_money);
            convertView.setTag(holder);
        } else {
            // 取出holder
            holder = (RechargeViewHolder) convertView.getTag();
        }
        final BalanceInfo item = items.get(position);
        holder.countView.setText(item.getCoin() + context.getString(R.string.wo_box_pay_diamand));
        holder.moneyView.setText(item.getDiamond() + context.getString(R.string.wo_box_pay_money));
        // Only the money text view is clickable, and a new listener per bind ties it to the item
        // now at this position.
        holder.moneyView.setOnClickListener(new RechargeClickListener(this, item));
        return convertView;
    }

    public void setItems(List<BalanceInfo> items) {
        // Swaps the list reference only; call notifyDataSetChanged to redraw.
        this.items = null;
        this.items = items;
    }
}
