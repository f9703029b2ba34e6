/*
 * Builds request message 13123 from a short type code and a text message. toPacket writes the
 * short first, then the string, and then returns the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13123, type = ProtocolType.REQUSET)
public class MessageRequest extends RequestMessage {

    private short type;


    private String msg;

    public void setType(short type) {
        this.type = type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public ByteBuf toPacket() {
        // type must be written before msg, so the string always follows the short in the packet.
        writeShort(type);
        writeString(msg);
        return super.toPacket();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("type:" + type + " | ");
        sb.append("msg:" + msg + " | ");
        sb.append(" 】");
        return sb.toString();
    }
}
