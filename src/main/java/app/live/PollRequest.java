/*
 * Request with message id 12006 with no body fields. toPacket only delegates to RequestMessage,
 * and toString prints an empty bracket pair.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12006, type = ProtocolType.REQUSET)
public class PollRequest extends RequestMessage {
    @Override
    public ByteBuf toPacket() {
        return super.toPacket();
    }

    @Override
    public String toString() {
        return "【" + " 】";
    }
}
