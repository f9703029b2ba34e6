/*
 * Decodes response message 13124, a message from a user. It holds a type short; the sender's id,
 * nickname, avatar and certification; the text; the sender's level and privilege; and an isQueue
 * short. parse reads them in that exact order. Getters cover everything except certification,
 * which toString still prints.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13124, type = ProtocolType.RESPONSE)
public class MessageNotice extends ResponseMessage {
    private short type;
    private long fromUserId;
    private String fromUserNickName;
    private String fromUserAvatar;
    private int fromUserCertification;
    private String msg;
    private int lv;
    private short privilege;
    private short isQueue;

    public short getType() {
        return type;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public String getMsg() {
        return msg;
    }

    public int getLv() {
        return lv;
    }

    public short getPrivilege() {
        return privilege;
    }

    public short getIsQueue() {
        return isQueue;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        // type is read first, ahead of the sender id, so every later read depends on this short
        // being read.
        this.type = readShort();
        this.fromUserId = readLong();
        this.fromUserNickName = readString();
        this.fromUserAvatar = readString();
        // Certification is read with readInt here, not readLong as in GiftSendMessage. Changing it
        // would misalign msg and every field after it.
        this.fromUserCertification = readInt();
        this.msg = readString();
        this.lv = readInt();
        this.privilege = readShort();
        // isQueue is the final short, read after privilege. Since both are shorts, swapping the
        // two reads would swap the values without any error.
        this.isQueue = readShort();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("type:" + type + " | ");
        builder.append("fromUserId:" + fromUserId + " | ");
        builder.append("fromUserNickName:" + fromUserNickName + " | ");
        builder.append("fromUserAvatar:" + fromUserAvatar + " | ");
        builder.append("fromUserCertification:" + fromUserCertification + " | ");
        builder.append("msg:" + msg + " | ");
        builder.append("lv:" + lv + " | ");
        builder.append("privilege:" + privilege + " | ");
        builder.append("isQueue:" + isQueue + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
