/*
 * Decodes response message 13119 into an action code and a message string. parse reads them in
 * that order, and getters expose both.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13119, type = ProtocolType.RESPONSE)
public class ActionMessage extends ResponseMessage {
    private short action;
    private String msg;

    public short getAction() {
        return action;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        // The reads are positional: reading the string before the short would shift both values.
        this.action = readShort();
        this.msg = readString();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("action:" + action + " | ");
        builder.append("msg:" + msg + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
