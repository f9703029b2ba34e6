/*
 * Opens the payment window for a tapped recharge package. It creates the window once and reuses
 * it, stores the package id as the amount and its total fee as the price, fills the window's
 * number and price text, shows the pay overlay view, and shows the window at the bottom centre
 * over the list.
 */
package app.live;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.live.activity.wode.WoDeRechargeActivity;
import com.torrizo.live.view.window.PayZSWindow;

public class RechargeItemClickListener implements AdapterView.OnItemClickListener {
    final WoDeRechargeActivity activity;

    public RechargeItemClickListener(WoDeRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Lazy creation keeps one window, with its listener and overlay view, across taps.
        if (WoDeRechargeActivity.getPayWindow(this.activity) == null) {
            WoDeRechargeActivity.setPayWindow(this.activity, new PayZSWindow(this.activity,
                    WoDeRechargeActivity.getPayClickListener(this.activity),
                    WoDeRechargeActivity.getPayView(this.activity)));
        }
        // The stored amount is the package id, which RechargePayClickListener later passes to
        // sendOrder.
        WoDeRechargeActivity.setAmount(this.activity, ((PaymentRecord) WoDeRechargeActivity.getGoodsList(this.activity).get(position)).getId());
        WoDeRechargeActivity.setPrice(this.activity, ((PaymentRecord) WoDeRechargeActivity.getGoodsList(this.activity).get(position)).getTotalFee());
        // position indexes the goods list directly, with no header offset.
        WoDeRechargeActivity.getPayWindow(this.activity).setNum("" + ((PaymentRecord) WoDeRechargeActivity.getGoodsList(this.activity).get(position)).getDetail());
        WoDeRechargeActivity.getPayWindow(this.activity).setPrice("" + WoDeRechargeActivity.getPrice(this.activity) + "");
        WoDeRechargeActivity.getPayView(this.activity).setVisibility(View.VISIBLE);
        WoDeRechargeActivity.getPayWindow(this.activity).showAtLocation(WoDeRechargeActivity.getListView(this.activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
