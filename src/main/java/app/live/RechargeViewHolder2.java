package app.live;

import android.widget.TextView;

/**
 * Holds the two text views of one item_recharge row.
 */
class RechargeViewHolder2 {

    final RechargeAdapter2 adapter;
    TextView countView;
    TextView moneyView;

    RechargeViewHolder2(RechargeAdapter2 adapter) {
        this.adapter = adapter;
    }
}
