/*
 * Decodes response message 13201 into an array of VideoRoomInfo entries: an int count, then that
 * many entries decoded one after another.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

@ProtocolMessage(msgId = 13201, type = ProtocolType.RESPONSE)
public class ListNotice extends ResponseMessage {
    private VideoRoomInfo[] items;

    public VideoRoomInfo[] getItems() {
        return items;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        int len = readInt();
        // A negative count returns false before anything is decoded, leaving items null on a new
        // instance. A count of zero stores an empty array.
        if (len < 0) {
            return false;
        }
        List<VideoRoomInfo> list = new ArrayList<VideoRoomInfo>();
        for (int i = 0; i < len; i++) {
            VideoRoomInfo itemEl = new VideoRoomInfo();
            // Each entry reads straight from buf through its own decode, so the next entry starts
            // wherever the previous one stopped.
            itemEl.decode(buf);
            list.add(itemEl);
        }
        items = list.toArray(new VideoRoomInfo[list.size()]);
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        if (items != null) {
            builder.append("list: ");
            for (VideoRoomInfo itemsEl : items) {
                builder.append(itemsEl + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
