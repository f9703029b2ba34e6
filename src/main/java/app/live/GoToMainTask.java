/*
 * Sets the shared MyApplication auto-login flag, then starts TabBaseActivity from the start screen
 * and finishes that screen so Back does not return to it.
 */
package app.live;

import android.content.Intent;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.base.TabBaseActivity;
import com.torrizo.live.activity.login.StartAppActivity;

public class GoToMainTask implements Runnable {

    final StartAppActivity activity;

    public GoToMainTask(StartAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyApplication.isAutoLogin = true;
        Intent intent = new Intent();
        intent.setClass(activity, TabBaseActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
