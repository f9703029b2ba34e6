/*
 * Decodes response message 13121, which names a target user by id and nickname, plus a level and a
 * whoOperate short, read in that order.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13121, type = ProtocolType.RESPONSE)
public class OperateNotice extends ResponseMessage {
    private long userIdTar;
    private String nickName;
    private int lv;
    /**
     * whoOperate has no getter; parse fills it and it appears only in toString output.
     */
    private short whoOperate;

    public long getUserIdTar() {
        return userIdTar;
    }

    public String getNickName() {
        return nickName;
    }

    public int getLv() {
        return lv;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        // The target id is read first, and the string read that follows decides where lv begins,
        // so the order cannot change.
        this.userIdTar = readLong();
        this.nickName = readString();
        this.lv = readInt();
        this.whoOperate = readShort();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("userIdTar:" + userIdTar + " | ");
        builder.append("nickName:" + nickName + " | ");
        builder.append("lv:" + lv + " | ");
        builder.append("whoOperate:" + whoOperate + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
