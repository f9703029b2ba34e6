/*
 * Decodes response message 13012, a gift event. It carries the sender's id, nickname, avatar and
 * certification; the gift id, count, combo and coin value; the sender's level; two gift strings;
 * and a privilege short. parse reads all twelve fields in one fixed sequence. Getters expose most
 * of them, while certification and the two gift strings show only in toString.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13012, type = ProtocolType.RESPONSE)
public class GiftSendMessage extends ResponseMessage {
    private long fromUserId;
    private String fromUserNickName;
    private String fromUserAvatar;
    private long fromUserCertification;
    private long giftId;
    private int num;
    private int combo;
    private long valueCoin;
    private int lv;
    private String littleGift;
    private String bigGift;
    private short privilege;

    public long getFromUserId() {
        return fromUserId;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public long getGiftId() {
        return giftId;
    }

    public int getNum() {
        return num;
    }

    public int getCombo() {
        return combo;
    }

    public long getValueCoin() {
        return valueCoin;
    }

    public int getLv() {
        return lv;
    }

    public short getPrivilege() {
        return privilege;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        this.fromUserId = readLong();
        this.fromUserNickName = readString();
        this.fromUserAvatar = readString();
        // Certification is read with readLong here, while MessageNotice reads its certification
        // with readInt. Changing this call would shift every read after it.
        this.fromUserCertification = readLong();
        this.giftId = readLong();
        // num and combo are kept exactly as read, as two separate ints; no total is worked out
        // from them or from valueCoin.
        this.num = readInt();
        this.combo = readInt();
        this.valueCoin = readLong();
        this.lv = readInt();
        // The two gift strings come between the level and privilege, so privilege is always the
        // final read.
        this.littleGift = readString();
        this.bigGift = readString();
        this.privilege = readShort();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
      StringBuilder builder = new StringBuilder();
      builder.append("【");
      builder.append("fromUserId:"+fromUserId+" | ");
      builder.append("fromUserNickName:"+fromUserNickName+" | ");
      builder.append("fromUserAvatar:"+fromUserAvatar+" | ");
      builder.append("fromUserCertification:"+fromUserCertification+" | ");
      builder.append("giftId:"+giftId+" | ");
      builder.append("num:"+num+" | ");
      builder.append("combo:"+combo+" | ");
      builder.append("valueCoin:"+valueCoin+" | ");
      builder.append("lv:"+lv+" | ");
      builder.append("littleGift:"+littleGift+" | ");
      builder.append("bigGift:"+bigGift+" | ");
      builder.append("privilege:"+(int)privilege+" | ");
      builder.append("】");
      return builder.toString();
    }

}
