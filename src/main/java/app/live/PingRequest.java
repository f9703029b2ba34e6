/*
 * Request with message id 10007 with no body fields. toPacket only delegates to RequestMessage.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10007, type = ProtocolType.REQUSET)
public class PingRequest extends RequestMessage {
    @Override
    public ByteBuf toPacket() {
        return super.toPacket();
    }
}
