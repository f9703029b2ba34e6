/*
 * Decodes response 12033 into a sender's id, name, avatar and relation, an int-prefixed MsgRecord
 * array, and a trailing short privilege. The scalar fields come from the inherited readers, while
 * each MsgRecord decodes itself from the buffer. Getters expose every field except privilege.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12033, type = ProtocolType.RESPONSE)
public class UserDetailResponse extends ResponseMessage {
    private long fromUserId;
    private String fromUserName;
    private String fromUserAvatar;
    private short relation;
    private MsgRecord[] msgList;
    private short privilege;

    public long getFromUserId(){
        return this.fromUserId;
    }
    public String getFromUserName(){
        return this.fromUserName;
    }
    public String getFromUserAvatar(){
        return this.fromUserAvatar;
    }
    public short getRelation(){
        return this.relation;
    }
    public MsgRecord[] getMsgList(){
        return this.msgList;
    }
    @Override
    public boolean parse(ByteBuf byteBuf){
        // The four fields ahead of the array are read in wire order: a long, two strings, then a
        // short.
        fromUserId = this.readLong();
        fromUserName = this.readString();
        fromUserAvatar = this.readString();
        relation = this.readShort();
        //msgList: MsgRecord[]
        int len8 = this.readInt();
        // A negative count, or one exceeding the readable bytes, returns false before allocation.
        // The id, name, avatar and relation already read keep their values, msgList stays null and
        // privilege stays 0. For example, a count of 250 with 20 readable bytes takes this path.
        if (len8 < 0 || len8 > byteBuf.readableBytes()) {
            return false;
        }
        msgList = new MsgRecord[len8];
        for(int i8=0;i8<len8;i8++){
            MsgRecord msg=new MsgRecord();
            msg.decode(byteBuf);
            msgList[i8]=msg;
        }
        // privilege sits after the array, so it lines up only if every MsgRecord decode consumes
        // exactly its own bytes.
        privilege = this.readShort();
        return true;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        String arg0 = "fromUserId:"+fromUserId+" | ";
        builder.append(arg0);
        String arg1 = "fromUserName:"+fromUserName+" | ";
        builder.append(arg1);
        String arg2 = "fromUserAvatar:"+fromUserAvatar+" | ";
        builder.append(arg2);
        String arg3 = "relation:"+relation+" | ";
        builder.append(arg3);
        // The msgList section is skipped while the array is null after a rejected or absent parse.
        if (msgList != null) {
            builder.append( "msgList: ");
            for (MsgRecord item:msgList) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        String arg4 = "privilege:"+privilege+" | ";
        builder.append(arg4);
        return builder.toString();
    }
}
