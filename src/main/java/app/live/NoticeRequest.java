/*
 * Request with message id 10023 with no body fields. toPacket only delegates to RequestMessage,
 * and toString prints an empty bracket pair.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10023, type = ProtocolType.REQUSET)
public class NoticeRequest extends RequestMessage {
    @Override
    public ByteBuf toPacket() {
        return super.toPacket();
    }

    @Override
    public String toString() {
        return "【" + " 】";
    }
}
