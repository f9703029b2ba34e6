/*
 * Background task that exchanges the constructor's parameter list for a WeChat access token at the
 * WeChat OAuth access-token endpoint. It parses the JSON reply into WeChatTokenResponse. When both
 * the access token and the openid are non-empty, it binds them through
 * SecurityActivity.bindViaActivity. The raw JSON is returned as the task result.
 */
package app.live;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.torrizo.live.activity.setting.SecurityActivity;

import java.util.List;

public class WxLoginTask extends AsyncTask<String, Integer, String> {

    final SecurityActivity activity;

    final List params;

    public WxLoginTask(SecurityActivity activity, List params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        // The varargs passed to execute are forwarded, but fetchAccessToken sends this.params
        // instead.
        return fetchAccessToken(params);
    }

    protected String fetchAccessToken(String... params) {
        String url = HttpHelper.host("https://api.weixin.qq.com/sns/oauth2/access_token");
        String accessToken;

        HttpHelper httpUtil = new HttpHelper(activity);
        String jsonData = httpUtil.getWithParams(url, this.params);

        WeChatTokenResponse response = GsonUtil.fromJson(jsonData, WeChatTokenResponse.class);
        accessToken = response.getAccess_token();
        String openId = response.getOpenid();

        // A missing token or openid skips binding but still returns the JSON.
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) {
            // The bind runs on the task's background thread.
            SecurityActivity.bindViaActivity(activity, SecurityActivity.getPlatformType(activity), openId, "", accessToken);
        }

        return jsonData;
    }
}
