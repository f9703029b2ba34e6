/*
 * Request with message id 11002 that carries profile edits. Setters fill nickName, sex, birthday,
 * location1 and location2, and toPacket writes them in a fixed order before RequestMessage builds
 * the packet. The layout matches the tail of LoginRequest from birthday onward.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 11002, type = ProtocolType.REQUSET)
public class ProfileUpdateRequest extends RequestMessage {
    private String nickName;        //:昵称
    private short sex;                //:性别
    private String birthday;        //:生日
    private String location1;        //:地点1
    private String location2;        //:地点2

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(short sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setLocation1(String location1) {
        this.location1 = location1;
    }

    public void setLocation2(String location2) {
        this.location2 = location2;
    }

    @Override
    public ByteBuf toPacket() {
        // The order is nickName, sex, birthday, location1, location2. Every field is written
        // whether or not its setter ran, so uncalled setters send null strings or a sex of 0.
        writeString(nickName);
        // sex is written as a short between the two groups of strings.
        writeShort(sex);

        writeString(birthday);
        writeString(location1);
        writeString(location2);

        return super.toPacket();
    }

    @Override
    public String toString() {
        String nickName1 = "nickName:" + nickName + " | ";
        String sex1 = "sex:" + sex + " | ";
        String birthday1 = "birthday:" + birthday + " | ";
        String location_1 = "location1:" + location1 + " | ";
        String location_2 = "location2:" + location2 + " | ";

        return "【" + nickName1 + sex1 + birthday1 + location_1 + location_2 + " 】";
    }
}
