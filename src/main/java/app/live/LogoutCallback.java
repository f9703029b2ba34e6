/*
 * Completes a logout once the loading dialog closes: it clears the session through SessionManager,
 * opens the login screen, and finishes the setting activity.
 */
package app.live;

import android.content.Context;

import com.torrizo.live.activity.login.LoginActivity;
import com.torrizo.live.activity.wode.WoDeSettingActivity;

class LogoutCallback implements OnCloseCallback {
    final LogoutClickListener2 listener;

    LogoutCallback(LogoutClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClose() {
        SessionManager.getInstance().logout((Context) this.listener.activity);
        WoDeSettingActivity.openPage(this.listener.activity, LoginActivity.class);
        this.listener.activity.finish();
    }
}
