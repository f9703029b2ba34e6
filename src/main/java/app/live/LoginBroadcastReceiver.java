/*
 * Routes WeChat login broadcasts to the login screen. The code action passes its "code" extra on
 * to request an access token, and the cancel action closes the loading dialog. Any other action is
 * ignored.
 */
package app.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torrizo.live.activity.login.LoginActivity;

public class LoginBroadcastReceiver extends BroadcastReceiver {

    final LoginActivity activity;
    public LoginBroadcastReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AppConstants.weixinCodeAction)) {
            String code = intent.getStringExtra("code");
            activity.requestWxAccessToken(code);
        } else if (intent.getAction().equals(AppConstants.wechatLoginCancelAction)) {
            activity.loadDialog.dismiss();
        }

    }
}
