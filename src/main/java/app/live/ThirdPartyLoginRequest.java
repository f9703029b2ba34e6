/*
 * Shorter login request with message id 10004 that carries only platform, platformAccount,
 * verifiedInfo and token. The setters fill the fields, and toPacket writes them in a fixed order.
 * toString prints all four fields.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10004, type = ProtocolType.REQUSET)
public class ThirdPartyLoginRequest extends RequestMessage {
    private int platform;
    private String platformAccount;    //:平台帐号
    private String verifiedInfo;
    private String token;

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPlatformAccount(String platformAccount) {
        this.platformAccount = platformAccount;
    }

    public void setVerifiedInfo(String verifiedInfo) {
        this.verifiedInfo = verifiedInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public ByteBuf toPacket() {
        // platform goes first as an int, followed by the three strings in this order. The receiver
        // depends on this order, so it must not change.
        writeInt(platform);

        writeString(platformAccount);
        writeString(verifiedInfo);
        writeString(token);

        return super.toPacket();
    }

    @Override
    public String toString() {
        String platform1 = "platform:" + platform + " | ";
        String platformAccount1 = "platformAccount:" + platformAccount + " | ";
        String verifiedInfo1 = "verified_info:" + verifiedInfo + " | ";
        String token1 = "token:" + token + " | ";

        return "【" + platform1 + platformAccount1 + verifiedInfo1 + token1 + " 】";
    }
}
