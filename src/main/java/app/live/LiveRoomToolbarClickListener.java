/*
 * Handles the live room's toolbar buttons after first closing the function window: share shows a
 * share window, the photo button switches camera, and the beauty button toggles the beauty filter
 * and saves the new setting. State lives behind LiveRoomActivity's static accessors, so a share
 * window built once is reused on later clicks.
 */
package app.live;

import android.view.Gravity;
import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.tencent.avcontroller.QavsdkControl;
import com.torrizo.live.view.window.UserDetailShareWindow;

public class LiveRoomToolbarClickListener implements View.OnClickListener {

    final LiveRoomActivity activity;

    public LiveRoomToolbarClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LiveRoomActivity.getFunctionWindow(activity).dismiss();
        switch (v.getId()) {
            case R.id.living_share:
                // The share window is built only on the first click; later clicks reuse it but
                // still refresh its user id, background image and background view before showing
                // it from the bottom.
                if (LiveRoomActivity.getUserDetailShareWindow(activity) == null) {
                    LiveRoomActivity.setUserDetailShareWindow(activity,
                            new UserDetailShareWindow(
                                    activity,
                                    LiveRoomActivity.getRoomView(activity),
                                    true,
                                    LiveRoomActivity.getHeadUrl(activity),
                                    LiveRoomActivity.getHostName(activity),
                                    LiveRoomActivity.getThumbImage(activity)));
                }
                LiveRoomActivity.getUserDetailShareWindow(activity).setUserID(LiveRoomActivity.getUserId(activity));
                LiveRoomActivity.getUserDetailShareWindow(activity).setBGimg(LiveRoomActivity.getHeadUrl(activity));
                LiveRoomActivity.getUserDetailShareWindow(activity).setBgViewVisible(LiveRoomActivity.getRoomView(activity));
                LiveRoomActivity.getUserDetailShareWindow(activity).showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//从底部弹出
                break;
            case R.id.living_photo://摄像头切换
                LiveRoomActivity.getLiveHelper(activity).switchCamera();
                break;

            case R.id.living_beauty:
                // Beauty toggles between off, which sends getBeautyLevel(activity, 0) to the video
                // control, and on, which sends getBeautyLevel(activity, 50).
                if (LiveRoomActivity.isBeautyOn()) {
                    LiveRoomActivity.setBeautyOn(false);
                    QavsdkControl.getInstance().getAVContext().getVideoCtrl().inputBeautyParam(LiveRoomActivity.getBeautyLevel(activity, 0));
                } else {
                    LiveRoomActivity.setBeautyOn(true);
                    QavsdkControl.getInstance().getAVContext().getVideoCtrl().inputBeautyParam(LiveRoomActivity.getBeautyLevel(activity, 50));
                }
                // Saved after either branch, so the stored preference matches the state just
                // applied.
                BaseActivity.prefsUtil.setBeauty(LiveRoomActivity.isBeautyOn());
                break;
            default:
                break;
        }

    }
}
