package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Request with message id 10012 whose body is one string, code. toString shows it for logging.
 */
@ProtocolMessage(msgId = 10012, type = ProtocolType.REQUSET)
public class ResultTextRequest extends RequestMessage {
    private String code;

    @Override
    public ByteBuf toPacket() {
        writeString(code);

        return super.toPacket();
    }

    @Override
    public String toString() {
        String code1 = "code:" + code + " | ";

        return "【" + code1 + " 】";
    }
}
