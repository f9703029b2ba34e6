/*
 * Sends the live room's notice JSON to the notice URL as one "param" value and, when the server
 * answers with ret "1", builds a system chat entry from the first returned notice and posts it to
 * the activity as message 307. An empty notice JSON sends nothing, and a failed request or empty
 * reply posts nothing.
 */
package app.live;

import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.dto.RoomChatDTO;
import com.torrizo.live.paramater.RoomNoticeMessageRes;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SendNoticeTask implements Runnable {

    final LiveRoomActivity activity;

    public SendNoticeTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!ValidateUtil.isAnyEmpty(LiveRoomActivity.getNoticeJson(activity))) {//发送公告
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("param", LiveRoomActivity.getNoticeJson(activity)));
            // Stays empty if the request throws, so the emptiness check below stops parsing.
            String roomNoticeResponse = "";
            try {
                roomNoticeResponse = new HttpHelper().getWithParams(HttpHelper.noticeUrl, nameValuePairs);
                System.out.println("---------------发送公告成功-------------" + roomNoticeResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!ValidateUtil.isAnyEmpty(roomNoticeResponse)) {
                RoomNoticeMessageRes noticeMessageRes = GsonUtil.fromJson(roomNoticeResponse, RoomNoticeMessageRes.class);
                String ret = noticeMessageRes.getRet();
                if (!ValidateUtil.isAnyEmpty(ret)) {
                    if ("1".equals(ret)) {//ret=1,发送公告成功
                        System.out.println("---------------发送公告成功-------------");
                        // A fresh RoomChatDTO is stored on the activity before it is filled; its
                        // content prefixes the notice with "系统消息：" and its type is "9", e.g.
                        // notice "hi" becomes "系统消息：hi".
                        LiveRoomActivity.setRoomChat(activity, new RoomChatDTO());
                        LiveRoomActivity.getRoomChat(activity).setContent("系统消息：" + noticeMessageRes.getData().get(0).getNotice());
                        LiveRoomActivity.getRoomChat(activity).setMsgType("9");
                        LiveRoomActivity.postChatMessage(activity, 307, LiveRoomActivity.getRoomChat(activity));
                    }
                }
            }
        }
    }
}
