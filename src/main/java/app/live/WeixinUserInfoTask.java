/*
 * AsyncTask that fetches a WeChat user profile with the name-value pairs given at construction,
 * re-decodes the reply as UTF-8, posts it to the login activity's messageHandler tagged with
 * LoginActivity.getWxLoginType(), and also returns it. The arguments passed to execute are not
 * used.
 */
package app.live;

import android.os.AsyncTask;
import android.os.Message;

import com.torrizo.live.activity.login.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;

public class WeixinUserInfoTask extends AsyncTask<String, String, String> {

    final LoginActivity activity;

    public WeixinUserInfoTask(LoginActivity activity, List<NameValuePair> params) {
        this.activity = activity;
        this.params = params;
    }

    private List<NameValuePair> params;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        return requestUserInfo(params);
    }

    protected String requestUserInfo(String... params) {

        String resultToken = new HttpHelper(activity).getWithParams(HttpHelper.host("https://api.weixin.qq.com/sns/userinfo"), this.params);

        if (!ValidateUtil.isAnyEmpty(resultToken)) {
            try {
                // The reply's characters are turned back into their ISO-8859-1 bytes and those
                // bytes are read as UTF-8, so multi-byte text received as Latin-1 characters is
                // rebuilt; an empty reply skips this step.
                resultToken = new String(resultToken.getBytes("ISO-8859-1"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        Message msg = new Message();
        msg.obj = resultToken;
        msg.what = LoginActivity.getWxLoginType();
        activity.messageHandler.sendMessage(msg);
        System.out.println("-------------------------微信用户信息----------" + resultToken.toString());
        return resultToken;
    }
}
