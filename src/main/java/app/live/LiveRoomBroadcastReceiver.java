/*
 * Receives live-room broadcasts and turns each action string into a call on LiveRoomActivity: a
 * ready surface opens the camera and microphone for a host, a camera-open notice either shows this
 * user's own video or requests views for all listed ids, a switch request changes the played user,
 * and a host-leave notice starts quitting. Each action is tested with its own if rather than
 * else-if.
 */
package app.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.tencent.model.CurLiveInfo;
import com.torrizo.live.tencent.model.MySelfInfo;

import java.util.ArrayList;

public class LiveRoomBroadcastReceiver extends BroadcastReceiver {

    final LiveRoomActivity activity;

    public LiveRoomBroadcastReceiver(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("com.torrizo.live.ACTION_SURFACE_CREATED")) {//Surface初始化完成，可以打开摄像头
            System.out.println("Live_Video_Prefix::AvSurfaceView 初始化成功");
            // Only an id status of 1 opens the camera and microphone; any other status just logs
            // that the surface is ready.
            if (MySelfInfo.getInstance().getIdStatus() == 1) {
                System.out.println("Live_Video_Prefix::打开摄像头");
                LiveRoomActivity.getLiveHelper(activity).openCameraAndMic();
            }
        }

        if (action.equals("com.torrizo.live.ACTION_CAMERA_OPEN_IN_LIVE")) {//有人开启摄像头直播
            System.out.println("Live_Video_Prefix::有人打开摄像头");
            ArrayList<String> ids = intent.getStringArrayListExtra("ids");
            for (String id : ids) {
                System.out.println("Live_Video_Prefix::" + MySelfInfo.getInstance().getMyRoomNum() + " id------" + id);
                System.out.println("Live_Video_Prefix::" + MyApplication.userDTO.getUserId() + "-----------userId---------");
                // Ids are compared as strings, so the numeric userId is turned into text first; a
                // match shows this user's own video and returns early, skipping the view request
                // for the whole list.
                if (id.equals("" + MyApplication.userDTO.getUserId())) {
                    activity.showVideoView(true, id);
                    return;
                }
            }
            System.out.println("Live_Video_Prefix::-----------------其他人一并获取------");
            // The running request count grows by the number of ids requested: a count of 2 with 3
            // ids becomes 5.
            int currentID = CurLiveInfo.getCurrentRequestCount();
            LiveRoomActivity.getLiveHelper(activity).requestViewList(ids);
            currentID += ids.size();
            CurLiveInfo.setCurrentRequestCount(currentID);
        }

        if (action.equals("com.torrizo.live.ACTION_SWITCH_VIDEO")) {//切换其他用户进行播放
            LiveRoomActivity.handleSwitchVideo(activity, intent.getStringExtra("identifier"));
        }

        if (action.equals("com.torrizo.live.ACTION_HOST_LEAVE")) {//主播离开时退出
            System.out.println("Live_Video_Prefix::--------------------Constants.ACTION_HOST_LEAVE主播结束---------");
            activity.readyToQuit();
        }
    }
}
