/*
 * Request with message id 12008 whose body is a long userId followed by a short remind. Both are
 * written as 0 if their setters are not called.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12008, type = ProtocolType.REQUSET)
public class UserRemindRequest extends RequestMessage {
    private long userId;
    private short remind;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setRemind(short remind) {
        this.remind = remind;
    }

    @Override
    public ByteBuf toPacket() {
        // userId must come before remind, because the receiver reads the long and then the short.
        writeLong(userId);
        writeShort(remind);

        return super.toPacket();
    }

    @Override
    public String toString() {
        String userId1 = "userId:" + userId + " | ";
        String remind1 = "remind:" + remind + " | ";

        return "【" + userId1 + remind1 + " 】";
    }
}
