/*
 * Decodes response message 13109 carrying one long user id, read by parse and returned by
 * getUserId. toString prints it between the bracket markers.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13109, type = ProtocolType.RESPONSE)
public class UserIdNotice extends ResponseMessage {
    private long userId;

    public long getUserId() {
        return userId;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        this.userId = readLong();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("userId:" + userId + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
