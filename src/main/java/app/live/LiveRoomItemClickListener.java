package app.live;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.LiveRoomActivity;

import java.util.List;

/**
 * @功能描述 : 直播间列表监听类
 */
public class LiveRoomItemClickListener implements AdapterView.OnItemClickListener {

	final LiveRoomActivity activity;
	
	public LiveRoomItemClickListener(LiveRoomActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked row's id is read from the gift list at the same position, so that list must
		// be in step with the adapter's rows.
		long userId = LiveRoomActivity.getGiftList(activity).get(position).getId();
		activity.requestUserInfo(userId);
		//获得管理员列表
		if(!ValidateUtil.isEmpty(LiveRoomActivity.getManagerList(activity))){
			for(MgrBrief mgrBrief : (List<MgrBrief>) LiveRoomActivity.getManagerList(activity)){
				//查看是否为管理员
				if(mgrBrief.getUserId() == userId){
					LiveRoomActivity.setManagerState(activity, true);
					break;
				}else{
					LiveRoomActivity.setManagerState(activity, false);
				}
			}
		}else{
			LiveRoomActivity.setManagerState(activity, false);
		}
		//获得禁言列表
		if(!ValidateUtil.isEmpty(LiveRoomActivity.getMgrInfoList(activity))){
			for(MgrInfo mgrInfo : (List<MgrInfo>) LiveRoomActivity.getMgrInfoList(activity)){
				//当前用户是否被禁言
				if(mgrInfo.getUserId() == userId){
					LiveRoomActivity.setPrivilege(activity, (short)1);
					break;
				}else{
					LiveRoomActivity.setPrivilege(activity, (short)0);
				}
			}
		}else{
			LiveRoomActivity.setPrivilege(activity, (short)0);
		}
		//如果是主播
		if(LiveRoomActivity.isHost(activity)){
			activity.enterRoom(userId,true, LiveRoomActivity.getChannelId(activity),
					LiveRoomActivity.getChannelName(activity));
		}else{ //观众
			// A viewer first records the live user from the application as the target; a host
			// skips this.
			LiveRoomActivity.setTargetUserId(activity, MyApplication.livIngUserDTO.getUserId());
			activity.enterRoom(userId, false, LiveRoomActivity.getChannelId(activity),
					LiveRoomActivity.getChannelName(activity));
		}
	}
}
