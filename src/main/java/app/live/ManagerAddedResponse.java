/*
 * Decodes one message into three fields that are read back through getters. parse reads them with
 * the inherited read helpers in a fixed order and returns true once the reads complete. toString
 * formats the fields for logging.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Response 13108. The fields are a long id, a string name and an int level, in that order.
 */
@ProtocolMessage(msgId = 13108, type = ProtocolType.RESPONSE)
public class ManagerAddedResponse extends ResponseMessage {
    private long userId;
    private String nickName;
    private int lv;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getLv() {
        return lv;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        // The read order must match the order the sender wrote the fields; moving a line shifts
        // every later read.
        this.userId = readLong();
        this.nickName = readString();
        // Read after the variable-length nickname, so this read's offset depends on that string's
        // length.
        this.lv = readInt();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("userId:" + userId + " | ");
        builder.append("nickName:" + nickName + " | ");
        builder.append("lv:" + lv + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
