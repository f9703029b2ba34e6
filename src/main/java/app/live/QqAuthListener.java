/*
 * Turns the QQ SDK's login result into feedback on the LoginActivity: a null or empty JSON result
 * and a cancel close the loading dialog and show a toast, an error only closes the dialog, and any
 * other result goes to handleResponse. Every path except that last one dismisses
 * activity.loadDialog, so it must already exist when the SDK calls back.
 */
package app.live;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torrizo.live.activity.login.LoginActivity;

import org.json.JSONObject;

/**
 * QQ login callback: an empty or missing response counts as a failure; anything else goes to
 * handleResponse.
 */
public class QqAuthListener implements IUiListener {

    final LoginActivity activity;

    QqAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object arg0) {
        if (arg0 == null) {
            activity.loadDialog.dismiss();
            ToastUtil.showToast(activity, "QQ登录失败");
        } else {
            // The cast assumes the SDK delivers a JSONObject; any other result type throws
            // ClassCastException here.
            JSONObject jsonResponse = (JSONObject) arg0;
            // An empty JSON object is treated the same as a null result: close the dialog and show
            // the failure toast.
            if (jsonResponse != null && jsonResponse.length() == 0) {
                activity.loadDialog.dismiss();
                ToastUtil.showToast(activity, "QQ登录失败");
            } else {
                handleResponse((JSONObject) arg0);
            }
        }
    }

    @Override
    public void onCancel() {
        activity.loadDialog.dismiss();
        ToastUtil.showToast(activity, "QQ登录取消");
    }

    /**
     * Hook for subclasses; it is empty here, so a non-empty response does nothing unless this is
     * overridden.
     */
    protected void handleResponse(JSONObject response) {

    }

    @Override
    public void onError(UiError arg0) {
        activity.loadDialog.dismiss();
    }
}
