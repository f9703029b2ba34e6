/*
 * AsyncTask that requests a WeChat OAuth access token with the name-value pairs given at
 * construction and posts the raw reply to the login activity's messageHandler, tagged with
 * LoginActivity.getQqLoginType(). The arguments passed to execute are not used; only the
 * constructor's params are sent.
 */
package app.live;

import android.os.AsyncTask;
import android.os.Message;

import com.torrizo.live.activity.login.LoginActivity;

import java.util.List;

import org.apache.http.NameValuePair;

public class WeixinTokenTask extends AsyncTask<String, String, String> {

    final LoginActivity activity;

    public WeixinTokenTask(LoginActivity activity, List<NameValuePair> params) {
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
        return requestToken(params);
    }

    protected String requestToken(String... params) {

        String resultToken = new HttpHelper(activity).getWithParams(HttpHelper.host("https://api.weixin.qq.com/sns/oauth2/access_token"), this.params);
        // The message is sent from the background thread, so the activity's handler receives the
        // reply on its own looper thread.
        Message msg = new Message();
        msg.obj = resultToken;
        msg.what = LoginActivity.getQqLoginType();
        activity.messageHandler.sendMessage(msg);
        return resultToken;
    }
}
