/*
 * Passes an authorization code from a broadcast to the security screen. When the action equals
 * AppConstants.weixinCodeAction, the "code" extra goes to SecurityActivity.requestWxToken, and any
 * other action is ignored.
 */
package app.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torrizo.live.activity.setting.SecurityActivity;

public class AuthCodeReceiver extends BroadcastReceiver {

    final SecurityActivity activity;

    public AuthCodeReceiver(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AppConstants.weixinCodeAction)) {
            String code = intent.getStringExtra("code");
            activity.requestWxToken(code);
        }
    }

}
