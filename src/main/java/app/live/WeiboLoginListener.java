/*
 * Weibo authorization callback for the login screen: a successful authorization saves the token
 * and asks the Weibo users API for the authorized user's profile, passing the reply to the
 * activity's request listener. Errors and cancel both close the load dialog; cancel also shows a
 * toast.
 */
package app.live;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.login.LoginActivity;

import java.util.Date;

public class WeiboLoginListener implements WeiboAuthListener {

    final LoginActivity activity;

    public WeiboLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {//授权成功
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);//从Bundle中解析Token
        // Only a parsed token whose session is still valid goes on; otherwise the load dialog is
        // dismissed and the failure is reported.
        if (accessToken != null && accessToken.isSessionValid()) {
            // The expiry time is formatted only for the log line below.
            String date = DateUtil.slashDateTimeFormat.format(new Date(accessToken.getExpiresTime()));
            // The users API is stored on the activity first, because the show call below reads it
            // back through getUsersApi.
            LoginActivity.setUsersApi(activity, new UsersAPI(activity, "YOUR_WEIBO_APP_KEY", accessToken));
            System.out.println("-----------------------------新浪授权成功--------------" + date);
            BaseActivity.prefsUtil.saveWeiboToken(accessToken);
            // Long.parseLong throws NumberFormatException if the uid is not numeric.
            long weiboUserId = Long.parseLong(accessToken.getUid());
            LoginActivity.getUsersApi(activity).show(weiboUserId, LoginActivity.getRequestListener(activity));
        } else {
            activity.loadDialog.dismiss();
            ToastUtil.showToast(activity, "新浪微博登录失败");
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        activity.loadDialog.dismiss();
        System.out.println("------AuthListener----" + e.toString());
    }

    @Override
    public void onCancel() {
        activity.loadDialog.dismiss();
        ToastUtil.showToast(activity, "新浪微博登录取消");
    }
}
