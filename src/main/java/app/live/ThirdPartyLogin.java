/*
 * Starts third-party login: loginQq goes through the shared MyApplication.mTencent session, and
 * loginWeChat sends a WeChat SDK SendAuth request through MyApplication.api.
 */
package app.live;

import android.app.Activity;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.torrizo.live.activity.base.MyApplication;

public class ThirdPartyLogin {
    private Activity activity;

    public void loginQq(Activity activity, IUiListener iUiListener) {
        this.activity = activity;
        // A valid session is logged out first so the login that follows starts fresh. If the
        // session is still valid after that, it is logged out again instead of logging in.
        if (MyApplication.mTencent.isSessionValid()) {
            MyApplication.mTencent.logout(activity);
        }
        if (!MyApplication.mTencent.isSessionValid()) {
            MyApplication.mTencent.login(activity, "all", iUiListener);
        } else {
            MyApplication.mTencent.logout(activity);
        }
    }

    public void loginWeChat() {
        final SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for the user's profile, and the fixed state string is
        // sent with the request.
        req.scope = "snsapi_userinfo";
        req.state = "huotun_wx_login";
        MyApplication.api.sendReq(req);
    }
}
