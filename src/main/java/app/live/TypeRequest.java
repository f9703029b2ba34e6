/*
 * Request with message id 11020 whose body is one int, type. type is written as 0 if setType is
 * never called.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 11020, type = ProtocolType.REQUSET)
public class TypeRequest extends RequestMessage {
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public ByteBuf toPacket() {
        writeInt(type);

        return super.toPacket();
    }

    @Override
    public String toString() {
        String type1 = "type:" + type + " | ";

        return "【" + type1 + " 】";
    }
}
