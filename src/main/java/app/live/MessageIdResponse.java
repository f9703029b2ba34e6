/*
 * Decodes response 12022, a short result code followed by a BigInteger id.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMessage(msgId = 12022, type = ProtocolType.RESPONSE)
public class MessageIdResponse extends ResponseMessage {
    private short res;
    /**
     * The id starts as zero, so getId has a value before parse replaces it.
     */
    private BigInteger id=new BigInteger(new byte[]{0});
    public short getRes(){
        return this.res;
    }
    public BigInteger getId(){
        return this.id;
    }
    @Override
    public boolean parse(ByteBuf byteBuf){
        // The result code comes first, so it must be read before the id.
        res = this.readShort();
        id=readBigInteger();
        return true;
    }
    @Override
    public String toString() {
        String arg0 = "res:"+res+" | ";
        String arg1 = "id:"+id+" | ";
        return "【"+arg0+arg1+" 】";
    }

}
