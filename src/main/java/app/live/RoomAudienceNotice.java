/*
 * Decodes response message 13113 as three longs in a row: a room user id, a total audience count
 * and a time value. Only the first two have getters; time appears only in toString.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13113, type = ProtocolType.RESPONSE)
public class RoomAudienceNotice extends ResponseMessage {
    private long userIdRoom;
    private long totalAudienceNum;
    private long time;

    public long getUserIdRoom() {
        return userIdRoom;
    }

    public long getTotalAudienceNum() {
        return totalAudienceNum;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        // These three reads must stay in this order. All are longs, so any swap would quietly mix
        // up the values rather than fail.
        this.userIdRoom = readLong();
        this.totalAudienceNum = readLong();
        this.time = readLong();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("userIdRoom:" + userIdRoom + " | ");
        builder.append("total_audience_num:" + totalAudienceNum + " | ");
        builder.append("time:" + time + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
