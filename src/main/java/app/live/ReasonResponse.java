/*
 * Decodes response message 13104 as a single short reason code, exposed by getReason and printed
 * by toString. parse always returns true because there is no count to check.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13104, type = ProtocolType.RESPONSE)
public class ReasonResponse extends ResponseMessage {
    private short reason;

    public short getReason() {
        return reason;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        this.reason = readShort();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("reason:" + reason + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
