/*
 * Decodes response 12008, which carries a single short result code. Parse returns true
 * unconditionally, and getRes exposes the code.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12008, type = ProtocolType.RESPONSE)
public class StatusResponse extends ResponseMessage {
    private short res;
    public short getRes(){
        return this.res;
    }
    @Override
    public boolean parse(ByteBuf byteBuf){
        res = this.readShort();
        return true;
    }
    @Override
    public String toString() {
        String arg0 = "res:"+res+" | ";
        return "【"+arg0+" 】";
    }
}
