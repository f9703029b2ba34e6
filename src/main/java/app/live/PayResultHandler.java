/*
 * Receives a payment result string in a message with what = 1, the code AlipayTask sends. It
 * parses the string with PayResult and shows a toast chosen by the result status.
 */
package app.live;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torrizo.live.activity.wode.WoDeRechargeActivity;

public class PayResultHandler extends Handler {
    final WoDeRechargeActivity activity;

    public PayResultHandler(WoDeRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what are ignored.
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parseResult();
                String resultInfo = payResult.getResultStatus();
                // Status "9000", status "8000" and every other value each get their own toast.
                // TextUtils.equals also accepts a null status, which falls to the last branch.
                if (TextUtils.equals(resultInfo, "9000")) {
                    ToastUtil.showToast(this.activity, "");
                } else if (TextUtils.equals(resultInfo, "8000")) {
                    ToastUtil.showToast(this.activity, "支付结果确认中");
                } else {
                    ToastUtil.showToast(this.activity, "");
                }
                break;
        }
    }
}
