/*
 * Request with message id 10021 whose body is one long, userId. userId is written as 0 if
 * setUserId is never called.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10021, type = ProtocolType.REQUSET)
public class UserIdRequest extends RequestMessage {
    private long userId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public ByteBuf toPacket() {
        writeLong(userId);

        return super.toPacket();
    }

    @Override
    public String toString() {
        String userId1 = "userId:" + userId + " | ";

        return "【" + userId1 + " 】";
    }
}
