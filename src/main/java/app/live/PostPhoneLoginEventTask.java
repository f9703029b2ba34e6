/*
 * Runnable that publishes one LoginEvent on the default EventBus, built from four values of the
 * stored login response, so any registered subscriber receives them.
 */
package app.live;

import de.greenrobot.event.EventBus;

import com.torrizo.live.activity.login.LoginPhoneAcitivity;

/**
 * Posts a LoginEvent with the user id, last logout room id, room account name and thumbnail from
 * the login response.
 */
public class PostPhoneLoginEventTask implements Runnable {

    final LoginPhoneAcitivity activity;
    final UserInfoResponse model;

    public PostPhoneLoginEventTask(LoginPhoneAcitivity activity, UserInfoResponse model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void run() {
        // The response is read when the task runs, not when it is constructed.
        EventBus
                .getDefault()
                .post(new LoginEvent(model.getUserId(), model
                        .getRoomidLastLogout(), model.getRoomTxcaccnameLastLogout(), model
                        .getThumbImage()));
    }
}
