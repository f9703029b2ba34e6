/*
 * Downloads the QQ avatar on its own thread from the user-info JSON and hands the bitmap to the
 * login activity.
 */
package app.live;

import com.torrizo.live.activity.login.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

class QqAvatarLoader extends Thread {
    final QqLoginListener parentListener;
    final Object userInfoJson;
    QqAvatarLoader(QqLoginListener parentListener, Object userInfoJson) {
        this.parentListener = parentListener;
        this.userInfoJson = userInfoJson;
    }

    @Override
    public void run() {
        // The cast requires the listener's object to be a JSONObject or null.
        JSONObject json = (JSONObject) userInfoJson;
        // Runs only for a non-null object that has a "figureurl" key. The URL itself comes from
        // "figureurl_qq_2", and if that read throws, the exception is printed and no avatar is
        // set.
        if (json != null && json.has("figureurl")) {
            String figureUrl_2 = null;
            try {
                figureUrl_2 = json.getString("figureurl_qq_2");
                LoginActivity.setQqAvatar(parentListener.activity, LoginActivity.downloadBitmap(figureUrl_2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
