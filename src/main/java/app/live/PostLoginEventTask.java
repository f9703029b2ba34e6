/*
 * Posts a LoginEvent on the default EventBus. It is built from four fields of the given login
 * response: user id, RoomidLastLogout, RoomTxcaccnameLastLogout and thumb image.
 */
package app.live;

import de.greenrobot.event.EventBus;

import com.torrizo.live.activity.login.LoginActivity;

public class PostLoginEventTask implements Runnable {
    final LoginActivity activity;
    final UserInfoResponse loginInfo;
    public PostLoginEventTask(LoginActivity activity, UserInfoResponse loginInfo) {
        this.activity = activity;
        this.loginInfo = loginInfo;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new LoginEvent(loginInfo.getUserId(), loginInfo.getRoomidLastLogout(), loginInfo.getRoomTxcaccnameLastLogout(), loginInfo.getThumbImage()));
    }
}
