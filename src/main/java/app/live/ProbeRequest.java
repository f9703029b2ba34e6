/*
 * Request with message id 10006 with no body fields. toPacket only delegates to RequestMessage.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10006, type = ProtocolType.REQUSET)
public class ProbeRequest extends RequestMessage {
    @Override
    public ByteBuf toPacket() {
        return super.toPacket();
    }
}
