/*
 * Clears the shared MyApplication auto-login flag, then starts LoginActivity from the start screen
 * and finishes that screen so Back does not return to it.
 */
package app.live;

import android.content.Intent;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.login.LoginActivity;
import com.torrizo.live.activity.login.StartAppActivity;

public class GoToLoginTask implements Runnable {

    final StartAppActivity activity;

    public GoToLoginTask(StartAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyApplication.isAutoLogin = false;
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
