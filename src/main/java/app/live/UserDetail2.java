/*
 * Decodes one user entry from a ByteBuf and exposes it through getters. decode reads nine fields
 * in a fixed order: userId and fansNum as unsigned 32-bit values in longs, sex, relation and
 * privilege as unsigned bytes, level through a signed short read, and three strings. toString
 * prints all nine under the S_14001_List tag.
 */
package app.live;

import io.netty.buffer.ByteBuf;

import static app.live.ByteBufCodec.readShort;
import static app.live.ByteBufCodec.readString;
import static app.live.ByteBufCodec.readUnsignedByte;
import static app.live.ByteBufCodec.readUnsignedInt;

public class UserDetail2 {
    private long userId;            //:用户ID
    private String nickName;        //:昵称
    private short sex;                //:性别
    private String avatar;            //:图像
    private int level;                //:等级
    private String desc;            //:描述
    private short relation;            //:关系
    private long fansNum;            //:粉丝数
    private short privilege;        //:特权

    public void decode(ByteBuf byteBuf) {
        // Each read consumes the next field from the shared buffer, so the order here must exactly
        // match the sender's layout.
        this.userId = readUnsignedInt(byteBuf);
        this.nickName = readString(byteBuf);
        this.sex = readUnsignedByte(byteBuf);
        this.avatar = readString(byteBuf);
        // level is read with readShort, the signed read, and widened into an int.
        this.level = readShort(byteBuf);
        this.desc = readString(byteBuf);
        this.relation = readUnsignedByte(byteBuf);
        this.fansNum = readUnsignedInt(byteBuf);
        // privilege is read last and has no getter; only toString exposes it.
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

        return "【" + "S_14001_List" + "== { " + userId1 + nickName1 + sex1
                + avatar1 + level1 + desc1 + relation1 + fansNum1 + privilege1 + " }】";
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public short getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public String getDesc() {
        return desc;
    }

    public short getRelation() {
        return relation;
    }

    public long getFansNum() {
        return fansNum;
    }
}
