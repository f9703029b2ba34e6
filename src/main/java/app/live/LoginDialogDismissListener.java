/*
 * Closes the login screen's dialog on click. It does nothing if the dialog does not exist or is
 * already hidden.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.login.LoginActivity;

public class LoginDialogDismissListener implements View.OnClickListener {
    final LoginActivity activity;
    public LoginDialogDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check lets clicks that arrive before the dialog exists pass safely.
        if (LoginActivity.getDialog(activity) != null && LoginActivity.getDialog(activity).isShowing()) {
            LoginActivity.getDialog(activity).dismiss();
        }
    }
}
