/*
 * Builds request message 13001 from a long start and a short len. toPacket writes them in that
 * order before returning the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13001, type = ProtocolType.REQUSET)
public class StartLenRequest extends RequestMessage{

    private long start;
    /**
     * Because it is held as a short, setLen accepts only values from -32768 to 32767.
     */
    private short len;

    public void setStart(long start) {
        this.start = start;
    }
    public void setLen(short len) {
        this.len = len;
    }

    @Override
    public ByteBuf toPacket() {
        writeLong(start);
        writeShort(len);
        return super.toPacket();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("start:" + start + " | ");
        sb.append("len:" + len + " | ");
        sb.append(" 】");
        return sb.toString();
    }
}
