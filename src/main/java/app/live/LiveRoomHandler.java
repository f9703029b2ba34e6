/*
 * Handler that applies live-room updates by switching on msg.what: chat and notice messages go
 * into the chat list, a favor adds a heart, a gift-list message caches gift names and images and
 * refreshes the gift window, and the remaining codes refresh the message window or hide the follow
 * button. It reads and writes state held statically on LiveRoomActivity and MyApplication.
 */
package app.live;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.dto.GiftDTO;
import com.torrizo.live.dto.RoomChatDTO;
import com.torrizo.live.util.ImageLoadUtil;

public class LiveRoomHandler extends Handler {

    final LiveRoomActivity activity;

    public LiveRoomHandler(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Chat (297) and notice (307) both use addChatMessage and differ only in its boolean,
            // false for chat and true for notice.
            case 297://聊天消息
                RoomChatDTO chatDTO = (RoomChatDTO) msg.obj;
                activity.addChatMessage(chatDTO, false);
                break;

            case 308://点赞
                LiveRoomActivity.getHeartLayout(activity).addFavor();
                break;

            case 307://公告消息
                RoomChatDTO chatDTO2 = (RoomChatDTO) msg.obj;
                activity.addChatMessage(chatDTO2, true);
                break;
            case 304://礼物列表
                if (!ValidateUtil.isEmpty(LiveRoomActivity.giftList)) {
                    // The caching loop runs only when the first gift's image is missing; if that
                    // one is cached, names and images of the later gifts are not rechecked.
                    if (MyApplication.getInstance().getImage("" + LiveRoomActivity.giftList.get(0).getGiftId()) == null) {
                        for (GiftDTO giftDTO : LiveRoomActivity.giftList) {
                            MyApplication.giftNameMap.put(giftDTO.getGiftId(), giftDTO.getName());
                            // Each gift gets two cached images keyed by its id: the plain id for
                            // the icon and id plus "_small" for the chat icon, e.g. 12 and
                            // 12_small; each is loaded only when not already cached.
                            if (MyApplication.getInstance().getImage("" + giftDTO.getGiftId()) == null) {
                                new ImageLoadUtil().execute(new String[]{"" + giftDTO.getGiftId(), giftDTO.getIcon()});
                            }
                            if (MyApplication.getInstance().getImage(giftDTO.getGiftId() + "_small") == null) {
                                new ImageLoadUtil().execute(new String[]{giftDTO.getGiftId() + "_small", giftDTO.getChatIcon()});
                            }
                        }
                    }
                    if (LiveRoomActivity.getGiftWindow(activity) != null) {
                        LiveRoomActivity.getGiftWindow(activity).updateData(LiveRoomActivity.giftList);
                    }
                }
                break;
            case 296://刷新聊天列表
                if (LiveRoomActivity.getMessageDetailWindow(activity) != null) {
                    LiveRoomActivity.getMessageDetailWindow(activity).updateAdapter(LiveRoomActivity.getChatMessages(activity));
                }
                break;
            case 305://隐藏公告
                LiveRoomActivity.getFollowButton(activity).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
