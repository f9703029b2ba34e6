/*
 * Click handler for one exchange option. It passes the item's id to requestExchange on the
 * adapter's context, which must be a WoDeExchangeActivity or the cast throws ClassCastException.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.wode.WoDeExchangeActivity;

class RechargeClickListener implements View.OnClickListener {
    final RechargeAdapter adapter;
    final BalanceInfo     item;

    RechargeClickListener(RechargeAdapter adapter, BalanceInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ((WoDeExchangeActivity) adapter.context).requestExchange(item.getId());
    }
}
