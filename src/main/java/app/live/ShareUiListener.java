package app.live;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torrizo.live.activity.main.TabRoomActivity;

/**
 * Share result callback; every outcome goes on to create the room, and errors and cancel also show
 * a toast.
 */
public class ShareUiListener implements IUiListener {

    final TabRoomActivity activity;

    public ShareUiListener(TabRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
    	TabRoomActivity.startCreateRoom(activity);
    }

    @Override
    public void onError(UiError e) {
    	ToastUtil.showToast(activity, e.errorMessage);
    	TabRoomActivity.startCreateRoom(activity);
    }

    @Override
    public void onCancel() {
    	ToastUtil.showToast(activity, "取消");
    	TabRoomActivity.startCreateRoom(activity);
    }

}
