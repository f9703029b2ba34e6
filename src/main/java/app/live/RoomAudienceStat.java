/*
 * Decodes response message 13103, laid out like the 13113 notice: three longs for a room id, a
 * total audience count and a time, with getters for the first two.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13103, type = ProtocolType.RESPONSE)
public class RoomAudienceStat extends ResponseMessage {
    private long roomId;
    private long totalAudienceNum;
    private long time;

    public long getRoomId() {
        return roomId;
    }

    public long getTotalAudienceNum() {
        return totalAudienceNum;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        // Because all three fields share one type, reordering these reads would not fail; it would
        // quietly assign, for example, the count to roomId.
        this.roomId = readLong();
        this.totalAudienceNum = readLong();
        this.time = readLong();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("roomId:" + roomId + " | ");
        builder.append("totalAudienceNum:" + totalAudienceNum + " | ");
        builder.append("time:" + time + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
