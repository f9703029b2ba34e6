/*
 * Request tagged with message id 11021 whose body is a long index followed by a short len.
 * toPacket writes both and then hands off to the RequestMessage packet builder.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 11021, type = ProtocolType.REQUSET)
public class ChunkRequest extends RequestMessage {
    private long index;
    private short len;

    public void setIndex(long index) {
        this.index = index;
    }

    public void setLen(short len) {
        this.len = len;
    }

    @Override
    public ByteBuf toPacket() {
        // Body order is index and then len; swapping these writes changes the bytes the receiver
        // sees.
        writeLong(index);
        writeShort(len);

        return super.toPacket();
    }

    @Override
    public String toString() {
        String index1 = "index:" + index + " | ";
        String len1 = "len:" + len + " | ";

        return "【" + index1 + len1 + " 】";
    }
}
