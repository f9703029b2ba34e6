/*
 * Response registered under id 13101: parse reads one short through the base class and always
 * reports success, and toString formats it for logs.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Response 13101 carries only a short result code.
 */
@ProtocolMessage(msgId = 13101, type = ProtocolType.RESPONSE)
public class StartLiveResponse extends ResponseMessage {
    private short result;

    public short getResult() {
        return result;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        // The body is a single short. Nothing else is read after it.
        this.result = readShort();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        // Example: result 0 prints as 【res:0 |  】.
        builder.append("res:" + result + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
