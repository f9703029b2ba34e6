package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Request with message id 12003 with no body fields. toPacket only delegates to RequestMessage,
 * and toString prints an empty bracket pair.
 */
@ProtocolMessage(msgId = 12003, type = ProtocolType.REQUSET)
public class EmptyRequest extends RequestMessage {
    @Override
    public ByteBuf toPacket() {
        return super.toPacket();
    }

    @Override
    public String toString() {
        return "【" + " 】";
    }
}
