/*
 * Binds PaymentRecord items to item_recharge rows, storing a per-row holder as the view tag: new
 * rows inflate and tag a holder, and recycled rows read it back. Each bind writes the detail text
 * and the labelled fee. The list passed in is held by reference, so changes made to it show after
 * notifyDataSetChanged.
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

/**
 * Adapter for the payment record list. Each row shows the record detail and a fee prefixed by a
 * localised label.
 */
public class PaymentRecordAdapter extends BaseAdapter {

    private Context context;

    private List<PaymentRecord> items;

    public PaymentRecordAdapter(Context context, List<PaymentRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Calls size() on the list directly, so a null list fails here; an empty list gives zero
        // rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when records are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // This is a local holder, so no state is shared between calls, unlike the follow adapters.
        PaymentRecordViewHolder holder = null;

        if (null == convertView) {

            holder = new PaymentRecordViewHolder(this);

            // With a null root, the row's layout params come from the list when the row is
            // attached.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge, null);

            holder.countView = (TextView) convertView.findViewById(R.id.i_recharge_count);
            holder.moneyView = (TextView) convertView.findViewById(R.id.i_recharge_money);

            convertView.setTag(holder);

        } else {

            holder = (PaymentRecordViewHolder) convertView.getTag();
        }

        PaymentRecord record = items.get(position);

        holder.countView.setText(record.getDetail());

        // The fee is added to the label as is. For example, a total fee of 30 shows as the label
        // text followed directly by "30", with no currency formatting.
        holder.moneyView.setText(context.getString(R.string.wo_diamand_pay_money) + record.getTotalFee());
        return convertView;
    }

    /**
     * Replaces only the backing list reference. Showing the new data still needs
     * notifyDataSetChanged.
     */
    public void updateItems(List<PaymentRecord> newItems) {
        this.items = null;
        this.items = newItems;
    }
}
