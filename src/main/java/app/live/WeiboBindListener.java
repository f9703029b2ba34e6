/*
 * Weibo authorization callback for binding. When the returned bundle parses to a token with a
 * valid session, its uid and access token go to SecurityActivity.bindViaActivity along with the
 * activity's platform type and an empty string. An invalid token, an exception or a cancel does
 * nothing.
 */
package app.live;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.torrizo.live.activity.setting.SecurityActivity;

public class WeiboBindListener implements WeiboAuthListener {

    final SecurityActivity activity;

    private WeiboBindListener(SecurityActivity activity) {
        this.activity = activity;
    }

    /**
     * The second argument is not used; only the activity is kept.
     */
    public WeiboBindListener(SecurityActivity activity, SecurityQqBindListener ignored) {
        this(activity);
    }

    @Override
    public void onComplete(Bundle bundle) {
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(bundle);
        if (token != null && token.isSessionValid()) {
            SecurityActivity.bindViaActivity(activity, SecurityActivity.getPlatformType(activity), token.getUid(), "", token.getToken());
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }

    @Override
    public void onCancel() {
    }

}
