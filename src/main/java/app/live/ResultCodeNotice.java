/*
 * Decodes response message 13105 as one short result code. The field has no getter, so it is
 * visible only in the bracketed toString output.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13105, type = ProtocolType.RESPONSE)
public class ResultCodeNotice extends ResponseMessage {
    private short result;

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
        builder.append("res :" + result + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
