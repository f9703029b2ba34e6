/*
 * Builds request 15003, whose only payload is the string cpOrder, written before the inherited
 * toPacket finishes the packet; set it before calling toPacket.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 15003, type = ProtocolType.REQUSET)
public class CPOrderRequest extends  RequestMessage  {

    private String cpOrder;

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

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
