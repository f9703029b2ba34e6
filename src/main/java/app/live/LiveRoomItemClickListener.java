/*
 * Handles a tap on an audience entry by first requesting that user's info. It checks the room's
 * gagged and manager lists to decide whether the user is gagged and whether they are a manager.
 * Both results are stored in static fields of LiveRoomActivity, and the person window is opened
 * with them.
 */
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
		long userId = LiveRoomActivity.getAudienceAdapter(activity).getItemAt(position).getAudienceId();
		activity.requestUserInfo(userId);
		//获得禁言列表
		if(!ValidateUtil.isEmpty(LiveRoomActivity.getGaggedUsers(activity))){
			// targetGagged ends true only when some entry matches the user id. Each mismatch
			// resets it to false, and a match stops the loop.
			for(MgrBrief mgrBrief : (List<MgrBrief>) LiveRoomActivity.getGaggedUsers(activity)){
				//当前用户是否被禁言
				if(mgrBrief.getUserId() == userId){
					LiveRoomActivity.targetGagged = true;
					break;
				}else{
					LiveRoomActivity.targetGagged = false;
				}
			}
		}else{
			LiveRoomActivity.targetGagged = false;
		}
		//获得管理员列表
		if(!ValidateUtil.isEmpty(LiveRoomActivity.getRoomManagers(activity))){
			// targetRole ends as 1 when the user is in the manager list and 0 otherwise, using the
			// same match-and-break pattern.
			for(MgrInfo mgrInfo : (List<MgrInfo>) LiveRoomActivity.getRoomManagers(activity)){
				//查看是否为管理员
				if(mgrInfo.getUserId() == userId){
					LiveRoomActivity.targetRole = 1;
					break;
				}else{
					LiveRoomActivity.targetRole = 0;
				}
			}
		}else{
			LiveRoomActivity.targetRole = 0;
		}
		//如果是主播
		if(LiveRoomActivity.isHost(activity)){
			activity.showPersonWindow(userId, true, LiveRoomActivity.targetRole,
					LiveRoomActivity.targetGagged);
		}else{ //观众
			// For a non-host, the target id from the current live user DTO is also stored in
			// targetUserId before the window opens.
			LiveRoomActivity.targetUserId = MyApplication.livIngUserDTO.getTarId();
			activity.showPersonWindow(userId, false, LiveRoomActivity.targetRole,
					LiveRoomActivity.targetGagged);
		}
	}
}
