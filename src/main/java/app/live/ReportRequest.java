/*
 * Request with message id 10003 whose body is one string, message. If setMessage is not called,
 * null is passed to writeString.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10003, type = ProtocolType.REQUSET)
public class ReportRequest extends RequestMessage {
    private String message;

    @Override
    public ByteBuf toPacket() {
        writeString(message);

        return super.toPacket();
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
