package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Request with message id 10011 whose body is one short, code. toString shows it for logging.
 */
@ProtocolMessage(msgId = 10011, type = ProtocolType.REQUSET)
public class ResultCodeRequest extends RequestMessage {
    private short code;

    @Override
    public ByteBuf toPacket() {
        writeShort(code);

        return super.toPacket();
    }

    @Override
    public String toString() {
        String code1 = "code:" + code + " | ";

        return "【" + code1 + " 】";
    }
}
