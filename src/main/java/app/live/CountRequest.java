/*
 * Request with message id 10041 whose body is one int count. count is written as 0 if setCount is
 * never called.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10041, type = ProtocolType.REQUSET)
public class CountRequest extends RequestMessage {
    private int count;

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public ByteBuf toPacket() {
        writeInt(count);

        return super.toPacket();
    }
}
