/*
 * Decodes response message 13123 as one short result code, read by parse and exposed through
 * getResult. parse never reports failure; it always returns true.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13123, type = ProtocolType.RESPONSE)
public class ResultCodeReply extends ResponseMessage {
    private short result;

    public short getResult() {
        return result;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        this.result = readShort();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("res:" + result + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
