/*
 * Decodes response 12023 into a BigInteger id, a recipient id, a recipient name, content and a
 * time. None of these fields has a getter, so they surface only through toString.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMessage(msgId = 12023, type = ProtocolType.RESPONSE)
public class SendMessageResponse extends ResponseMessage {
    private long toUserId;
    private String toUserName;
    private String content;
    private long time;
    /**
     * The id starts as zero until parse assigns the decoded value.
     */
    private BigInteger id=new BigInteger(new byte[]{0});
    @Override
    public boolean parse(ByteBuf byteBuf){
        // The id leads the message, then come a long, two strings and a trailing long. The order
        // matters because the reads are sequential.
        id=readBigInteger();
        toUserId = this.readLong();
        toUserName = this.readString();
        content = this.readString();
        time = this.readLong();
        return true;
    }
    @Override
    public String toString() {
        String arg3 = "id:"+id+" | ";
        String arg0 = "toUserId:"+toUserId+" | ";
        String arg1 = "toUserName:"+toUserName+" | ";
        String arg2 = "content:"+content+" | ";
        String arg4 = "time:"+time+" | ";
        return "【"+arg3+arg0+arg1+arg2+arg4+" 】";
    }
}
