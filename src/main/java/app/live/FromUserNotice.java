/*
 * Decodes response message 13130 describing a sending user: id, name, level and privilege. They
 * are read in that order and exposed through getters only.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13130, type = ProtocolType.RESPONSE)
public class FromUserNotice extends ResponseMessage {
    private long fromUserId;
    private String fromUserName;
    private int lv;
    private short privilege;

    public long getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public int getLv() {
        return lv;
    }

    public short getPrivilege() {
        return privilege;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        // Each read takes the next value, so moving the string read would misplace lv and
        // privilege.
        this.fromUserId = readLong();
        this.fromUserName = readString();
        this.lv = readInt();
        this.privilege = readShort();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
      StringBuilder builder = new StringBuilder();
      builder.append("【");
      builder.append("fromUserId:"+fromUserId+" | ");
      builder.append("fromUserName:"+fromUserName+" | ");
      builder.append("lv:"+lv+" | ");
      // The cast to int prints the short privilege as a plain number, the same text that
      // concatenating the short directly would give.
      builder.append("privilege:"+(int)privilege+" | ");
      builder.append("】");
      return builder.toString();
    }

}
