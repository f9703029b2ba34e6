/*
 * Caches a recharge row's count and money text views for reuse.
 */
package app.live;

import android.widget.TextView;

class RechargeViewHolder {
    final RechargeAdapter adapter;
    TextView              countView;
    TextView              moneyView;

    RechargeViewHolder(RechargeAdapter adapter) {
        this.adapter = adapter;
    }
}
