/*
 * Decodes one audience-member record into fields that callers read through getters and that
 * toString prints for logging. The values come from the ResponseMessage read helpers, one call per
 * field in a fixed sequence.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Response 13115 describes a single audience member, including a robot marker.
 */
@ProtocolMessage(msgId = 13115, type = ProtocolType.RESPONSE)
public class AudienceEnterResponse extends ResponseMessage {
    private long id;
    private String nickName;
    private String avatar;
    private int certification;
    private int lv;
    /**
     * A second long, read after the two ints and kept apart from id.
     */
    private long audienceNum;
    private short privilege;
    private short isRobot;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getLv() {
        return lv;
    }

    public long getAudienceNum() {
        return audienceNum;
    }

    public short getPrivilege() {
        return privilege;
    }

    /**
     * parse never reports failure on its own; it returns true after the last read.
     */
    @Override
    public boolean parse(ByteBuf buf) {
        // The order is long, two strings, two ints, long, then two shorts. Both strings come
        // early, so every later offset depends on their lengths.
        this.id = readLong();
        this.nickName = readString();
        this.avatar = readString();
        this.certification = readInt();
        this.lv = readInt();
        this.audienceNum = readLong();
        this.privilege = readShort();
        // isRobot, avatar and certification have no getters.
        this.isRobot = readShort();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        // Fields are joined as name:value pairs, each followed by " | ", inside the same bracket
        // pair the request messages print.
        builder.append("【");
        builder.append("id:" + id + " | ");
        builder.append("nickName:" + nickName + " | ");
        builder.append("avatar:" + avatar + " | ");
        builder.append("certification:" + certification + " | ");
        // lv is not printed, though a getter exposes it.
        builder.append("audienceNum:" + audienceNum + " | ");
        builder.append("privilege:" + privilege + " | ");
        builder.append("isRobot:" + isRobot + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
