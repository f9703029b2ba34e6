/*
 * Handles the logout confirmation on the setting screen. The exit dialog is closed if showing. The
 * confirm button then logs out of IM, queues the request created for id 10007, clears stored
 * preferences and the static user, and shows a loading dialog whose delayed dismissal runs
 * LogoutCallback.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.wode.WoDeSettingActivity;

public class LogoutClickListener2 implements View.OnClickListener {
    final WoDeSettingActivity activity;

    public LogoutClickListener2(WoDeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (WoDeSettingActivity.getExitDialog(this.activity) != null && WoDeSettingActivity.getExitDialog(this.activity).isShowing()) {
            WoDeSettingActivity.getExitDialog(this.activity).dismiss();
        }

        switch (v.getId()) {
            case R.id.bscd_sure:
                if (this.activity.loginHelper != null) {
                    this.activity.loginHelper.imLogout();
                }

                // The cast requires the registry to return a PingRequest for 10007, or a
                // ClassCastException is thrown.
                PingRequest req = (PingRequest) ProtocolRegistry.createRequest(10007);
                MessageQueueManager.getInstance().addRequest(req);
                BaseActivity.prefsUtil.clearAll();
                BaseActivity.prefsUtil.clearLoginInfo(BaseActivity.prefsUtil);
                // This clears the application-wide static user, not a copy held by this screen.
                MyApplication.userDTO = null;
                WoDeSettingActivity.setLoadingDialog(this.activity, ToastUtil.createLoadingDialog(this.activity, "").build());
                // The session logout and the move to the login screen wait for this 1500 ms delay.
                ToastUtil.dismissDelayedThen(WoDeSettingActivity.getLoadingDialog(this.activity), 1500, new LogoutCallback(this));
                WoDeSettingActivity.getLoadingDialog(this.activity).show();
        }
    }
}
