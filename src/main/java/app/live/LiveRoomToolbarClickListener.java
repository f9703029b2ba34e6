package app.live;

import android.view.Gravity;
import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.tencent.avcontroller.QavsdkControl;
import com.torrizo.live.view.window.UserDetailShareWindow;

/**
 * Handles the live-room toolbar menu: the popup is closed first, then share, camera switch or
 * beauty toggle runs.
 */
public class LiveRoomToolbarClickListener implements View.OnClickListener {

    final LiveRoomActivity activity;

    public LiveRoomToolbarClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LiveRoomActivity.getToolbarWindow(activity).dismiss();
        switch (v.getId()) {
            case R.id.living_share:
                // The share window is created once and reused; its user, background and visibility
                // are refreshed on every open.
                if (LiveRoomActivity.getShareWindow(activity) == null) {
                    LiveRoomActivity.setShareWindow(activity,
                            new UserDetailShareWindow(
                                    activity,
                                    LiveRoomActivity.isShareBgVisible(activity),
                                    true,
                                    LiveRoomActivity.getShareBgImage(activity),
                                    LiveRoomActivity.getShareTitle(activity),
                                    LiveRoomActivity.getShareContent(activity)));
                }
                LiveRoomActivity.getShareWindow(activity).setUserID(LiveRoomActivity.getShareUserId(activity));
                LiveRoomActivity.getShareWindow(activity).setBGimg(LiveRoomActivity.getShareBgImage(activity));
                LiveRoomActivity.getShareWindow(activity).setBgViewVisible(LiveRoomActivity.isShareBgVisible(activity));
                LiveRoomActivity.getShareWindow(activity).showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//从底部弹出
                break;
            case R.id.living_photo://摄像头切换
                LiveRoomActivity.getCameraController(activity).switchCamera();
                break;

            case R.id.living_beauty:
                // Beauty strength 0 means off and 50 means on; the new state is saved so later
                // sessions start the same way.
                if (LiveRoomActivity.isBeautyOn()) {
                    LiveRoomActivity.setBeautyOn(false);
                    QavsdkControl.getInstance().getAVContext().getVideoCtrl().inputBeautyParam(LiveRoomActivity.getBeautyParam(activity, 0));
                } else {
                    LiveRoomActivity.setBeautyOn(true);
                    QavsdkControl.getInstance().getAVContext().getVideoCtrl().inputBeautyParam(LiveRoomActivity.getBeautyParam(activity, 50));
                }
                BaseActivity.prefsUtil.saveBeautyOn(LiveRoomActivity.isBeautyOn());
                break;
            default:
                break;
        }

    }
}
