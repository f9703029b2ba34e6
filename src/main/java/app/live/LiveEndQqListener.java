/*
 * Tencent tauth UI callback for the live-end screen: a cancel shows a short "取消" toast, and the
 * error and completion handlers are empty.
 */
package app.live;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torrizo.live.activity.main.LiveEndActivity;

public class LiveEndQqListener implements IUiListener {

    final LiveEndActivity activity;

    public LiveEndQqListener(LiveEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(activity, "取消");
    }

    @Override
    public void onError(UiError arg0) {

    }

    @Override
    public void onComplete(Object arg0) {

    }
}
