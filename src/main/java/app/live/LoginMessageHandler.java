/*
 * Turns three kinds of message into a saved login, choosing the branch by what. The default type
 * carries QQ user-info JSON. The QQ type carries a WeChat token response that starts the WeChat
 * user-info request. The Wx type carries WeChat user-info JSON. The first and third branches set
 * the login type, store it as the platform in preferences and call saveLoginInfo, while the second
 * only starts the next request.
 */
package app.live;

import android.os.Handler;
import android.os.Message;

import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.login.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles QQ and WeChat login results posted to the login screen.
 */
public class LoginMessageHandler extends Handler {
    final LoginActivity activity;

    public LoginMessageHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // QqLoginListener.onComplete sends this type, with obj set to the object the QQ SDK
        // returned.
        if (msg.what == LoginActivity.getDefaultLoginType()) {
            JSONObject jsonObject = (JSONObject) msg.obj;
            String avatar = "";
            String nickname = "";
            int gender = 0;
            // Without a "nickname" key nothing is saved, and the login is left unfinished.
            if (jsonObject.has("nickname")) {

                try {
                    nickname = jsonObject.getString("nickname");
                    avatar = jsonObject.getString("figureurl_qq_2");
                    // "男" maps to 1 and any other value to 2. If one of these reads throws, the
                    // values already read are kept and the save below still runs.
                    if ("男".equals(jsonObject.getString("gender"))) {
                        gender = 1;
                    } else {
                        gender = 2;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The type is set first and then read back, so the platform preference and
                // saveLoginInfo both receive 2.
                LoginActivity.setLoginType(activity, 2);
                BaseActivity.prefsUtil.setPlatform(LoginActivity.getLoginType(activity));
                LoginActivity.saveLoginInfo(activity, LoginActivity.getLoginType(activity), BaseActivity.prefsUtil.getQqOpenId(), nickname,
                        avatar,
                        ((short) gender), "", BaseActivity.prefsUtil.getQqAccessToken(), (short) 2, "", "", "");
            }
        } else if (msg.what == LoginActivity.getQqLoginType()) {
            // Keeps the access token on the activity and requests user info with it and the open
            // id. No login is saved in this branch.
            String resultString = (String) msg.obj;
            WeChatTokenResponse weChatTokenResponse = GsonUtil.fromJson(
                    resultString, WeChatTokenResponse.class);
            System.out.println("------------------微信获取token----");
            LoginActivity.setAccessToken(activity, weChatTokenResponse.getAccess_token());
            activity.requestWxUserInfo(LoginActivity.getAccessToken(activity), weChatTokenResponse.getOpenid());

        } else if (msg.what == LoginActivity.getWxLoginType()) {
            WeChatUserInfo weChatUserInfo = GsonUtil.fromJson((String) msg.obj,
                    WeChatUserInfo.class);
            // sex stays 0 when no value arrives. "1" gives 1, and any other value, for example "2"
            // or "0", gives 2.
            int sex = 0;
            String weChatSex = weChatUserInfo.getSex();
            if (!ValidateUtil.isAnyEmpty(new String[]{weChatSex})) {
                if (weChatSex.equals("1")) {
                    sex = 1;
                } else {
                    sex = 2;
                }
            }
            if (!ValidateUtil.isAnyEmpty(new String[]{weChatUserInfo.getHeadimgurl()})) {
                // The avatar download runs on its own thread and is not awaited, so saveLoginInfo
                // below receives the URL, not the bitmap.
                new WeChatAvatarLoader(this, weChatUserInfo).start();
            }
            LoginActivity.setLoginType(activity, 3);
            BaseActivity.prefsUtil.setPlatform(LoginActivity.getLoginType(activity));
            LoginActivity.saveLoginInfo(activity, LoginActivity.getLoginType(activity), weChatUserInfo.getOpenid(), weChatUserInfo.getNickname(),
                    weChatUserInfo.getHeadimgurl(),
                    (short) sex, "", LoginActivity.getAccessToken(activity), (short) 2, "", weChatUserInfo.getProvince(), weChatUserInfo.getCity());
        }
    }
}
