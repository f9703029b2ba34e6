/*
 * Click handler that closes the phone-login screen's loading dialog, which it reads through the
 * activity's static accessor; it does nothing when that dialog is null or not showing.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.login.LoginPhoneAcitivity;

public class DismissDialogClickListener implements View.OnClickListener {

    final LoginPhoneAcitivity activity;

    public DismissDialogClickListener(LoginPhoneAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LoginPhoneAcitivity.getLoadingDialog(activity) != null && LoginPhoneAcitivity.getLoadingDialog(activity).isShowing()) {
            LoginPhoneAcitivity.getLoadingDialog(activity).dismiss();
        }
    }
}
