/*
 * Decodes response message 13116 as two longs in a row, an id followed by an audience count. Only
 * the count has a getter; the id appears only in toString output.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13116, type = ProtocolType.RESPONSE)
public class AudienceCount extends ResponseMessage {
    private long id;
    private long audienceNum;

    public long getAudienceNum() {
        return audienceNum;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        // Read order follows the field layout; reading audienceNum first would swap the two
        // values.
        this.id = readLong();
        this.audienceNum = readLong();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("id:" + id + " | ");
        builder.append("audienceNum:" + audienceNum + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
