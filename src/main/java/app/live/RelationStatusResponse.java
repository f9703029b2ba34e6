/*
 * Decodes response 12002, a short result code, a long userId and a short relation. Getters expose
 * all three fields, and parse returns true unconditionally.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12002, type = ProtocolType.RESPONSE)
public class RelationStatusResponse extends ResponseMessage {
    private short res;
    private long userId;
    private short relation;
    public short getRes(){
        return this.res;
    }
    public long getUserId(){
        return this.userId;
    }
    public short getRelation(){
        return this.relation;
    }
    @Override
    public boolean parse(ByteBuf byteBuf){
        // The reads follow the wire layout short, long, short, and any change in that order would
        // shift the later fields.
        res = this.readShort();
        userId = this.readLong();
        relation = this.readShort();
        return true;
    }
    @Override
    public String toString() {
        String arg0 = "res:"+res+" | ";
        String arg1 = "userId:"+userId+" | ";
        String arg2 = "relation:"+relation+" | ";
        return "【"+arg0+arg1+arg2+" 】";
    }
}
