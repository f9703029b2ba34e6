/*
 * Decodes response 12004 into a sender's id, name, avatar, sex, level and privilege, and parse
 * returns true unconditionally. Getters expose the id, name, level and privilege, while avatar and
 * sex appear only in toString.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12004, type = ProtocolType.RESPONSE)
public class FromUserInfoResponse extends ResponseMessage {
    private long fromUserId;
    private String fromUserName;
    private String fromUserAvatar;
    private long fromUserSex;
    private long fromUserLv;
    private short privilege;
    /**
     * The reads are sequential, so this order is the wire layout: a long, two strings, two longs,
     * then a short. Swapping any two reads would shift every later field.
     */
    @Override
    public boolean parse(ByteBuf byteBuf){
        fromUserId = this.readLong();
        fromUserName = this.readString();
        fromUserAvatar = this.readString();
        fromUserSex = this.readLong();
        fromUserLv = this.readLong();
        privilege = this.readShort();
        return true;
    }
    @Override
    public String toString() {
        String arg0 = "fromUserId:"+fromUserId+" | ";
        String arg1 = "fromUserName:"+fromUserName+" | ";
        String arg2 = "fromUserAvatar:"+fromUserAvatar+" | ";
        String arg3 = "fromUserSex:"+fromUserSex+" | ";
        String arg4 = "fromUserLv:"+fromUserLv+" | ";
        String arg5 = "privilege:"+privilege+" | ";
        // Fields print in wire order, each followed by a " | " separator.
        return "【"+arg0+arg1+arg2+arg3+arg4+arg5+" 】";
    }
    public long getFromUserId(){
        return this.fromUserId;
    }
    public String getFromUserName(){
        return this.fromUserName;
    }
    public long getFromUserLv(){
        return this.fromUserLv;
    }
    public short getPrivilege() {return this.privilege;}
}
