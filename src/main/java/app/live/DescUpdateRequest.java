/*
 * Request with message id 11004 whose body is one string, desc, written by toPacket. toString
 * shows desc for logging, and a null desc appears as "null".
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 11004, type = ProtocolType.REQUSET)
public class DescUpdateRequest extends RequestMessage {
    private String desc;            //:描述

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public ByteBuf toPacket() {
        writeString(desc);

        return super.toPacket();
    }

    @Override
    public String toString() {
        String desc1 = "desc:" + desc + " | ";

        return "【" + desc1 + " 】";
    }
}
