/*
 * Request with message id 10002 whose body is two shorts, succ and picType. Both default to 0 if
 * their setters are not called.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10002, type = ProtocolType.REQUSET)
public class PicTypeRequest extends RequestMessage {
    private short succ;
    private short picType;

    public void setSucc(short succ) {
        this.succ = succ;
    }

    public void setPicType(short picType) {
        this.picType = picType;
    }

    @Override
    public ByteBuf toPacket() {
        // succ is written before picType; the receiver reads them in this order.
        writeShort(succ);
        writeShort(picType);

        return super.toPacket();
    }

    @Override
    public String toString() {
        String succ1 = "isSucc:" + succ + " | ";
        String picType1 = "PicType:" + picType + " | ";

        return "【" + succ1 + picType1 + " 】";
    }
}
