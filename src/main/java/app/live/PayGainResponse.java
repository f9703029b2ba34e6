/*
 * Decodes response 11020, a short result code followed by two longs, payNum and gainNum. Only res
 * has a getter, so the two longs surface only through toString.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 11020, type = ProtocolType.RESPONSE)
public class PayGainResponse extends ResponseMessage {
    private short res;
    private long payNum;
    private long gainNum;
    public short getRes(){
        return this.res;
    }
    @Override
    public boolean parse(ByteBuf byteBuf){
        // The result code is read first, then the two longs in wire order.
        res = this.readShort();
        payNum = this.readLong();
        gainNum = this.readLong();
        return true;
    }
    @Override
    public String toString() {
        String arg0 = "res:"+res+" | ";
        String arg1 = "payNum:"+payNum+" | ";
        String arg2 = "gainNum:"+gainNum+" | ";
        return "【"+arg0+arg1+arg2+" 】";
    }
}
