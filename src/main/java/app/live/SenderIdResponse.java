/*
 * Decodes response 12003, which carries a single long fromUserId, and parse returns true
 * unconditionally.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12003, type = ProtocolType.RESPONSE)
public class SenderIdResponse extends ResponseMessage {
    private long fromUserId;
    @Override
    public boolean parse(ByteBuf byteBuf){
        fromUserId = this.readLong();
        return true;
    }
    @Override
    public String toString() {
        String arg0 = "fromUserId:"+fromUserId+" | ";
        return "【"+arg0+" 】";
    }
}
