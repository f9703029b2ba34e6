/*
 * PaymentRecordAdapter.getView fills both views when a row is inflated and stores the holder as
 * that row's tag for reuse.
 */
package app.live;

import android.widget.TextView;

/**
 * Holds the two text views of one item_recharge row.
 */
class PaymentRecordViewHolder {

    final PaymentRecordAdapter adapter;
    TextView countView;
    TextView moneyView;

    PaymentRecordViewHolder(PaymentRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
