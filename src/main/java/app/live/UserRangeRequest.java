/*
 * Request with message id 12000 that asks for a range tied to a user. Its body is userId,
 * startIndex and len, filled through setters and written by toPacket.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12000, type = ProtocolType.REQUSET)
public class UserRangeRequest extends RequestMessage {
    private long userId;
    private long startIndex;
    private short len;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setStartIndex(long startIndex) {
        this.startIndex = startIndex;
    }

    public void setLen(short len) {
        this.len = len;
    }

    @Override
    public ByteBuf toPacket() {
        // The layout is two longs and then a short. It is identical to the layouts of 12001 and
        // 12007, so only the message id tells them apart.
        writeLong(userId);
        writeLong(startIndex);
        writeShort(len);

        return super.toPacket();
    }

    @Override
    public String toString() {
        String userId1 = "userId:" + userId + " | ";
        String startIndex1 = "startIndex:" + startIndex + " | ";
        String len1 = "len:" + len + " | ";

        return "【" + userId1 + startIndex1 + len1 + " 】";
    }
}
