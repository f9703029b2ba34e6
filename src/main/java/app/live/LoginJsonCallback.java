/*
 * Handles a QQ auth JSON reply by saving the token it carries and then starting the QQ user-info
 * fetch. The token is saved before the fetch begins. The activity is also kept here because the
 * superclass receives it separately.
 */
package app.live;

import com.torrizo.live.activity.login.LoginActivity;

import org.json.JSONObject;

public class LoginJsonCallback extends QqAuthListener {
    final LoginActivity activity2;

    public LoginJsonCallback(LoginActivity loginActivity) {
        super(loginActivity);
        activity2 = loginActivity;
    }

    @Override
    protected void handleResponse(JSONObject jsonObject) {
        activity2.saveQqToken(jsonObject);
        LoginActivity.fetchQqUserInfo(activity2);
    }
}
