/*
 * Login request with message id 10000. Callers fill eleven fields through setters, and toPacket
 * writes them in a fixed order: platform as an int, sex and osType as shorts, and eight strings.
 * Only platformAccount and verifiedInfo have getters, and toString renders every field for
 * logging.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10000, type = ProtocolType.REQUSET)
public class LoginRequest extends RequestMessage {
    /**
     * platform is the first field written and the only int in the body.
     */
    private int platform;
    private String platformAccount;  //:平台帐号
    private String nickName;          //:昵称
    private String avatar;            //:头像
    private short sex;                  //:性别
    private String verifiedInfo;
    private String token;
    private short osType;
    private String birthday;          //出生日期
    private String location1;        //:地点1
    private String location2;        //:地点2

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setLocation1(String location1) {
        this.location1 = location1;
    }

    public void setLocation2(String location2) {
        this.location2 = location2;
    }

    public void setOsType(short osType) {
        this.osType = osType;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getPlatformAccount() {
        return platformAccount;
    }

    public void setPlatformAccount(String platformAccount) {
        this.platformAccount = platformAccount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(short sex) {
        this.sex = sex;
    }

    public String getVerifiedInfo() {
        return verifiedInfo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setVerifiedInfo(String verifiedInfo) {
        this.verifiedInfo = verifiedInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public ByteBuf toPacket() {
        // The wire order is platform, platformAccount, nickName, avatar, sex, verifiedInfo, token,
        // osType, birthday, location1, location2. Setters may be called in any order, but these
        // writes must not be reordered.
        writeInt(platform);

        // Any setter that is left uncalled leaves its string null or its number 0, and that
        // default is still written.
        writeString(platformAccount);
        writeString(nickName);
        writeString(avatar);
        writeShort(sex);
        writeString(verifiedInfo);
        writeString(token);
        writeShort(osType);
        writeString(birthday);
        writeString(location1);
        writeString(location2);

        // This runs only after every body field has been written.
        return super.toPacket();
    }

    @Override
    public String toString() {
        String platform1 = "platform:" + platform + " | ";
        String platformAccount1 = "platformAccount:" + platformAccount + " | ";
        String nickName1 = "nickName:" + nickName + " | ";
        String avatar1 = "avatar:" + avatar + " | ";
        String sex1 = "sex:" + sex + " | ";
        String verifiedInfo1 = "verifiedInfo:" + verifiedInfo + " | ";
        String token1 = "token:" + token + " | ";
        String osType1 = "osTtpe:" + osType + " | ";
        String birthday1 = "birthday:" + birthday + " | ";
        String location_1 = "location_1:" + location1 + " | ";
        String location_2 = "location_2:" + location2 + " | ";

        return "【" + platform1 + platformAccount1 + nickName1 + avatar1 + sex1
                + verifiedInfo1 + token1 + osType1 + birthday1 + location_1 + location_2 + " 】";
    }
}
