/*
 * Decodes one live-room entry from a ByteBuf: user identity, display strings, an audience count
 * and several single-byte flags. decode is the only code that sets these fields, because there are
 * no setters or getters. toString is the only code here that reads them back.
 */
package app.live;

import io.netty.buffer.ByteBuf;

import static app.live.ByteBufCodec.readString;
import static app.live.ByteBufCodec.readUnsignedByte;
import static app.live.ByteBufCodec.readUnsignedInt;

public class LiveRoomInfo {
    private long userId;            //:用户ID
    private String txcloudAccname;  //:腾讯云通信帐号
    private String nickName;        //:昵称
    private short sex;                //:性别
    private String avatar;            //:图像
    private String liveImg;            //:图像
    private String liveTitle;
    private long audienceNum;
    private short flagA;
    private long extraId;
    private short flagB;
    private short privilege;        //:特权

    public void decode(ByteBuf byteBuf) {
        // There are twelve reads in a fixed order, and each consumes the next field, so inserting
        // or reordering one shifts everything after it. userId, audienceNum and extraId hold
        // unsigned 32-bit values in longs.
        this.userId = readUnsignedInt(byteBuf);
        this.txcloudAccname = readString(byteBuf);
        this.nickName = readString(byteBuf);
        this.sex = readUnsignedByte(byteBuf);
        this.avatar = readString(byteBuf);
        this.liveImg = readString(byteBuf);
        this.liveTitle = readString(byteBuf);
        this.audienceNum = readUnsignedInt(byteBuf);
        // flagA, extraId and flagB are read so that the buffer stays aligned for privilege, even
        // though nothing here uses them afterwards.
        this.flagA = readUnsignedByte(byteBuf);
        this.extraId = readUnsignedInt(byteBuf);
        this.flagB = readUnsignedByte(byteBuf);
        this.privilege = readUnsignedByte(byteBuf);
    }

    @Override
    public String toString() {
        String userId1 = "userId:" + userId + " | ";
        String txcloudAccname1 = "txcloudAccname:" + txcloudAccname + " | ";
        String nickName1 = "nickName:" + nickName + " | ";
        String sex1 = "sex:" + sex + " | ";
        String avatar1 = "avatar:" + avatar + " | ";
        String liveImg1 = "liveImg:" + liveImg + " | ";
        String liveTitle1 = "liveTitle:" + liveTitle + " | ";
        String audienceNum1 = "audienceNum:" + audienceNum + " | ";
        String privilege1 = "privilege:" + privilege + " | ";

        // flagA, extraId and flagB are not printed, and privilege is appended after the closing
        // bracket instead of inside the braces.
        return "【" + "S_14000_List2" +
                "== { " + userId1 + txcloudAccname1 + nickName1 + sex1 + avatar1
                + liveImg1 + liveTitle1 + audienceNum1 + " }】" + privilege1;
    }
}
