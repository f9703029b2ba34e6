/*
 * Decodes response 13011, which carries a single long result. Parse returns true unconditionally,
 * and getResult exposes the value.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13011, type = ProtocolType.RESPONSE)
public class ResultValueResponse extends ResponseMessage {
    private long result;
    public long getResult(){
        return this.result;
    }

    @Override
    public boolean parse(ByteBuf byteBuf){
        result = this.readLong();
        return true;
    }
    @Override
    public String toString() {
        String arg0 = "result:"+result+" | ";
        return "【"+arg0+" 】";
    }
}
