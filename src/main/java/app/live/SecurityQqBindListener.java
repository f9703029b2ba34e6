/*
 * QQ bind callback for the security screen. A non-empty JSON response goes to
 * SecurityActivity.parseTokenViaActivity, and the failure toasts come from QqBindListener.
 */
package app.live;

import com.torrizo.live.activity.setting.SecurityActivity;

import org.json.JSONObject;

public class SecurityQqBindListener extends QqBindListener {

    final SecurityActivity securityActivity;

    public SecurityQqBindListener(SecurityActivity activity) {
        super(activity);
        this.securityActivity = activity;
    }

    @Override
    protected void onJsonResult(JSONObject response) {
        SecurityActivity.parseTokenViaActivity(securityActivity, response);
    }

}
