/*
 * Downloads the WeChat head image on its own thread and stores the bitmap on the login activity,
 * which it reaches through the message handler that started it.
 */
package app.live;

import com.torrizo.live.activity.login.LoginActivity;

class WeChatAvatarLoader extends Thread {
    final LoginMessageHandler parentHandler;
    final WeChatUserInfo userInfo;

    WeChatAvatarLoader(LoginMessageHandler parentHandler, WeChatUserInfo userInfo) {
        this.parentHandler = parentHandler;
        this.userInfo = userInfo;
    }

@Override
public void run() {

    LoginActivity.setWxAvatar(parentHandler.activity, LoginActivity.downloadBitmap(userInfo.getHeadimgurl()));
}
}
