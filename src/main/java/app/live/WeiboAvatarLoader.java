/*
 * Downloads the Weibo profile image on a separate thread and passes the bitmap to the login
 * activity through the request listener that started it. Only this thread waits for the download.
 */
package app.live;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.openapi.models.User;
import com.torrizo.live.activity.login.LoginActivity;

class WeiboAvatarLoader extends Thread {
    final WeiboRequestListener parentListener;
    final User user;

    WeiboAvatarLoader(WeiboRequestListener parentListener, User user) {
        this.parentListener = parentListener;
        this.user = user;
    }

@Override
public void run() {
    Bitmap bitmap = LoginActivity.downloadBitmap(user.profile_image_url);
    LoginActivity.setWbAvatar(parentListener.activity, bitmap);
}
}
