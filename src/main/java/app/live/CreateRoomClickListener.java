/*
 * Handles the two buttons of the activity's continue dialog, dismissing the dialog first if it is
 * showing. The sure button reads the last saved room record from preferences, copies its fields
 * into an Intent and into CurLiveInfo, and opens the live room. The cancel button sends a command
 * or a status request instead. In both branches, whether leftValue equals rightValue chooses
 * between creating a room and joining one.
 */
package app.live;

import android.content.Intent;
import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.tencent.model.CurLiveInfo;
import com.torrizo.live.tencent.model.MySelfInfo;

import java.math.BigInteger;

public class CreateRoomClickListener implements View.OnClickListener {
    final long rightValue;
    final long leftValue;
    final BaseActivity activity;

    /**
     * leftValue and rightValue are only compared for equality. No other meaning of their values is
     * used here.
     */
    public CreateRoomClickListener(BaseActivity activity,
                                   long rightValue, long leftValue) {
        this.activity = activity;
        this.rightValue = rightValue;
        this.leftValue = leftValue;
    }

    @Override
    public void onClick(final View v) {
         if(BaseActivity.getContinueDialog(activity)!=null&&BaseActivity.getContinueDialog(activity).isShowing()){
             BaseActivity.getContinueDialog(activity).dismiss();
         }
         switch (v.getId()) {

             case R.id.bscd_sure:
                 Intent data = new Intent(activity, LiveRoomActivity.class);
                 // The record's fields are reused by position, not by name: timestamp holds the
                 // user id, content the head URL, extra the name, title the thumbnail, subtitle
                 // the host id and count the room number.
                 RecordInfo lastRecord = BaseActivity.prefsUtil.loadRoomUser();
                 data.putExtra("userId", lastRecord.getTimestamp());
                 data.putExtra("headUrl", lastRecord.getContent());
                 data.putExtra("name", lastRecord.getExtra());
                 data.putExtra("thumbImage", lastRecord.getTitle());
                 CurLiveInfo.setHostID(lastRecord.getSubtitle());
                 CurLiveInfo.setRoomNum(lastRecord.getCount());
                 // Equal values create a room with id status 1. Otherwise the record's create time
                 // becomes the pending room id to join, with id status 0.
                 if (leftValue == rightValue) {
                     MySelfInfo.getInstance().setIdStatus(1);
                     data.putExtra("isCreateRoom", true);
                     data.putExtra("isFastInRoom", true);
                 } else {
                     LiveRoomActivity.pendingRoomId = BigInteger.valueOf(lastRecord.getCreateTime());
                     MySelfInfo.getInstance().setIdStatus(0);
                     data.putExtra("isCreateRoom", false);
                     data.putExtra("isFastInRoom", false);
                 }
                 activity.startActivity(data);

                 break;
             case R.id.bscd_cannel:
                 // Cancel follows the same equality split as sure.
                 if (leftValue == rightValue) {
                     activity.sendCommand("", 600);
                 } else {
                     activity.sendStatusRequest();
                 }
                 break;
             default:
                 break;
         }

    }
}
