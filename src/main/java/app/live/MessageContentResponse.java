/*
 * Decodes response 12031 into a short result code, an int idFromClient, a long time, string
 * content and a short relation. All five are read in that order, and parse returns true
 * unconditionally.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12031, type = ProtocolType.RESPONSE)
public class MessageContentResponse extends ResponseMessage {
    private short res;
    private int idFromClient;
    private long time;
    private String content;
    private short relation;
    public short getRes(){
        return this.res;
    }
    public long getTime(){
        return this.time;
    }
    public String getContent(){
        return this.content;
    }
    public short getRelation(){
        return this.relation;
    }

    /**
     * idFromClient has no getter but must still be read here, because time, content and relation
     * follow it on the wire and would otherwise be misaligned.
     */
    @Override
    public boolean parse(ByteBuf byteBuf){
        res = this.readShort();
        idFromClient = this.readInt();
        time = this.readLong();
        content = this.readString();
        relation = this.readShort();
        return true;
    }
    @Override
    public String toString() {
        String arg0 = "res:"+res+" | ";
        String arg1 = "idFromClient:"+idFromClient+" | ";
        String arg2 = "time:"+time+" | ";
        String arg3 = "content:"+content+" | ";
        String arg4 = "relation:"+relation+" | ";
        return "【"+arg0+arg1+arg2+arg3+arg4+" 】";
    }
}
