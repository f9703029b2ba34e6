/*
 * Decodes response message 13122 as one long target user id. parse reads it and always returns
 * true, and getUserIdTar exposes it.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13122, type = ProtocolType.RESPONSE)
public class TargetUserNotice extends ResponseMessage {
    private long userIdTar;

    public long getUserIdTar() {
        return userIdTar;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        this.userIdTar = readLong();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("userIdTar:" + userIdTar + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
