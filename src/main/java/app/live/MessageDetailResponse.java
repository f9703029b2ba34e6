/*
 * Decodes response 12021 into a BigInteger id, a sender id, a name, a time and content, read in
 * that order. The getters expose every decoded field.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMessage(msgId = 12021, type = ProtocolType.RESPONSE)
public class MessageDetailResponse extends ResponseMessage {
    private long fromUserId;
    private String name;
    private long time;
    private String content;
    /**
     * The id starts as zero, so getId has a value even before parse assigns the decoded one.
     */
    private BigInteger id=new BigInteger(new byte[]{0});

    public BigInteger getId(){
        return this.id;
    }

    public long getFromUserId(){
        return this.fromUserId;
    }
    public String getName(){
        return this.name;
    }
    public long getTime(){
        return this.time;
    }
    public String getContent(){
        return this.content;
    }

    @Override
    public boolean parse(ByteBuf byteBuf){
        // The id precedes the long sender id on the wire, so it must be read first.
        id=readBigInteger();
        fromUserId = this.readLong();
        name = this.readString();
        time = this.readLong();
        content = this.readString();
        return true;
    }
    @Override
    public String toString() {
        // toString lists the id first, matching the wire order rather than the order in which the
        // fields are declared.
        String arg1 = "id:"+id+" | ";
        String arg0 = "fromUserId:"+fromUserId+" | ";
        String arg2 = "name:"+name+" | ";
        String arg3 = "time:"+time+" | ";
        String arg4 = "content:"+content+" | ";
        return "【"+arg1+arg0+arg2+arg3+arg4+" 】";
    }
}
