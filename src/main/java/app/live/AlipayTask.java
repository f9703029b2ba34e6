/*
 * Runs an Alipay payment for an order string and passes the raw result string to the recharge
 * activity's handler in a message with what = 1.
 */
package app.live;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.torrizo.live.activity.wode.WoDeRechargeActivity;

public class AlipayTask implements Runnable {
    final WoDeRechargeActivity activity;
    final String payInfo;

    public AlipayTask(WoDeRechargeActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // PayTask.pay is synchronous, so run this task off the UI thread.
        String result = alipay.pay(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        WoDeRechargeActivity.getHandler(this.activity).sendMessage(msg);
    }
}
