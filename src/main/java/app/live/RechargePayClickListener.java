/*
 * Places an order once a payment method is tapped in the payment window. The window is closed,
 * then the chosen button calls sendOrder with the stored amount, user id and token, differing only
 * in the first argument.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.wode.WoDeRechargeActivity;

public class RechargePayClickListener implements View.OnClickListener {
    final WoDeRechargeActivity activity;

    public RechargePayClickListener(WoDeRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The window closes on every click, including ids that place no order.
        WoDeRechargeActivity.getPayWindow(this.activity).dismiss();
        // The first argument selects the payment channel: 3 for WeChat, 5 for Alipay.
        switch (v.getId()) {
            case R.id.wode_wx_pay:
                this.activity.sendOrder(3, WoDeRechargeActivity.getAmount(this.activity), "", WoDeRechargeActivity.getUserId(this.activity), WoDeRechargeActivity.getToken(this.activity));
                break;
            case R.id.wode_zfb_pay:
                this.activity.sendOrder(5, WoDeRechargeActivity.getAmount(this.activity), "", WoDeRechargeActivity.getUserId(this.activity), WoDeRechargeActivity.getToken(this.activity));
                break;
        }
    }
}
