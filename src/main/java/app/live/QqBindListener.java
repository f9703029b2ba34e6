/*
 * Base QQ bind callback. A null or empty JSON response shows a "QQ绑定失败" toast, and any other
 * response goes to onJsonResult, which does nothing here and is overridden by
 * SecurityQqBindListener. Cancel and error do nothing.
 */
package app.live;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torrizo.live.activity.setting.SecurityActivity;

import org.json.JSONObject;

public class QqBindListener implements IUiListener {

    final SecurityActivity activity;

    /**
     * The constructor is package-private, so instances are created within this package, as
     * SecurityQqBindListener does.
     */
    QqBindListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object response) {
        if (response == null) {
            ToastUtil.showToast(activity, "QQ绑定失败");
        } else {
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse != null && jsonResponse.length() == 0) {
                ToastUtil.showToast(activity, "QQ绑定失败");
            } else {
                onJsonResult((JSONObject) response);
            }
        }
    }

    @Override
    public void onError(UiError e) {
    }

    protected void onJsonResult(JSONObject response) {
    }

}
