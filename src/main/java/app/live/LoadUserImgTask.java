/*
 * Wraps the login activity's uploadHeadImage call, with the "userImg" argument, as a Runnable.
 */
package app.live;

import com.torrizo.live.activity.login.LoginActivity;

public class LoadUserImgTask implements Runnable {

    final LoginActivity activity;

    public LoadUserImgTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uploadHeadImage("userImg");
    }
}
