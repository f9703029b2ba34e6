/*
 * Request with message id 10001 whose body is a single string. If setCode is never called, a null
 * code is passed to writeString.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10001, type = ProtocolType.REQUSET)
public class CodeRequest extends RequestMessage {
    private String code;

    @Override
    public ByteBuf toPacket() {
        writeString(code);

        return super.toPacket();
    }

    public void setCode(String code) {
        this.code = code;
    }
}
