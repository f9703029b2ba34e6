package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * cpOrder has no setter here, so it is written as whatever the field holds.
 */
@ProtocolMessage(msgId = 15003, type = ProtocolType.REQUSET)
public class CPOrderRequest extends  RequestMessage  {

    private String cpOrder;
    @Override
    public ByteBuf toPacket() {
        this.writeString(this.cpOrder);
        return super.toPacket();
    }

    @Override
    public String toString() {
        return "【" + "cPOrder:" + this.cpOrder + " | " +" 】";
    }
}
