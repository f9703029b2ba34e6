/*
 * Turns a Weibo user-info response into a saved login. A non-empty response is parsed into a User.
 * If that gives a user, the gender is mapped to a short and the avatar download starts on its own
 * thread. saveLoginInfo then receives the uid and token from the stored Weibo token, together with
 * the screen name, image URL and location.
 */
package app.live;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.login.LoginActivity;

public class WeiboRequestListener implements RequestListener {
    final LoginActivity activity;
    public WeiboRequestListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete(String response) {
        if (!TextUtils.isEmpty(response)) {
            User user = User.parse(response);
            if (user != null) {
                System.out.println(user.screen_name + "-------------------获取新浪信息------------" + user.name);
                short sex = 0;
                // "m" gives 1 and "f" gives 2. An empty or any other value leaves 0.
                if (!ValidateUtil.isAnyEmpty(new String[]{user.gender})) {
                    if (user.gender.equals("m")) {
                        sex = 1;
                    } else if (user.gender.equals("f")) {
                        sex = 2;
                    } else {
                        sex = 0;
                    }
                }

                if (!ValidateUtil.isAnyEmpty(new String[]{user.profile_image_url})) {
                    new WeiboAvatarLoader(this, user).start();
                }
                // Type 4 is set before it is read back, so the platform preference and
                // saveLoginInfo both receive 4.
                LoginActivity.setLoginType(activity, 4);
                BaseActivity.prefsUtil.setPlatform(LoginActivity.getLoginType(activity));
                // The stored Weibo token is loaded twice, once for the uid and once for the token
                // string.
                LoginActivity.saveLoginInfo(activity, LoginActivity.getLoginType(activity), BaseActivity.prefsUtil.loadWeiboToken().getUid(), user.screen_name,
                        user.profile_image_url,
                        sex, "", BaseActivity.prefsUtil.loadWeiboToken().getToken(), (short) 2, "", user.location, "");

            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }
}
