/*
 * Decodes one user entry from a ByteBuf into a mutable holder. decode reads twelve fields in a
 * fixed order, and getters and setters let callers read or override eight of them afterwards.
 * flagA, extraId, flagB and privilege are set only by decode, and only privilege appears in
 * toString, which uses the S_14000_List1 tag.
 */
package app.live;

import io.netty.buffer.ByteBuf;

import static app.live.ByteBufCodec.readString;
import static app.live.ByteBufCodec.readUnsignedByte;
import static app.live.ByteBufCodec.readUnsignedInt;
import static app.live.ByteBufCodec.readUnsignedShort;

public class UserInfo3 {
    private long userId;            //:用户ID
    private String nickName;        //:昵称
    private short sex;                //:性别
    private String avatar;            //:图像
    private int level;                //:等级
    private String desc;            //:描述
    private short relation;            //:关系
    private long fansNum;            //:粉丝数
    private short flagA;
    private long extraId;
    private short flagB;
    private short privilege;        //:特权

    public void decode(ByteBuf byteBuf) {
        // Each read consumes the next field, so this order must match the sender. userId, fansNum
        // and extraId hold unsigned 32-bit values in longs.
        this.userId = readUnsignedInt(byteBuf);
        this.nickName = readString(byteBuf);
        this.sex = readUnsignedByte(byteBuf);
        this.avatar = readString(byteBuf);
        // level is read as an unsigned short into an int, so values up to 65535 stay positive.
        this.level = readUnsignedShort(byteBuf);
        this.desc = readString(byteBuf);
        this.relation = readUnsignedByte(byteBuf);
        this.fansNum = readUnsignedInt(byteBuf);
        // flagA, extraId and flagB have to be read here so that privilege is taken from the right
        // position. Nothing here uses them after decode.
        this.flagA = readUnsignedByte(byteBuf);
        this.extraId = readUnsignedInt(byteBuf);
        this.flagB = readUnsignedByte(byteBuf);
        this.privilege = readUnsignedByte(byteBuf);
    }

    @Override
    public String toString() {
        String userId1 = "userId:" + userId + " | ";
        String nickName1 = "nickName:" + nickName + " | ";
        String sex1 = "sex:" + sex + " | ";
        String avatar1 = "avatar:" + avatar + " | ";
        String level1 = "level:" + level + " | ";
        String desc1 = "desc:" + desc + " | ";
        String relation1 = "relation:" + relation + " | ";
        String fansNum1 = "fansNum:" + fansNum + " | ";
        String privilege1 = "privilege:" + privilege + " | ";

        // The output lists userId through fansNum and then privilege, and skips the three fields
        // read between them.
        return "【" + "S_14000_List1" + "== { " + userId1 + nickName1 + sex1
                + avatar1 + level1 + desc1 + relation1 + fansNum1 + privilege1 + " }】";
    }

    public long getUserId() {
        return userId;
    }

    /**
     * The setters change only the in-memory copy; a later decode overwrites every one of these
     * fields.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public short getSex() {
        return sex;
    }

    public void setSex(short sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public short getRelation() {
        return relation;
    }

    public void setRelation(short relation) {
        this.relation = relation;
    }

    public long getFansNum() {
        return fansNum;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }
}
