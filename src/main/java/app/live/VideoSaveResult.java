/*
 * Decodes response message 13102, which reports the outcome of saving a video. It holds a result
 * short; five longs for coins, audience count, niceTimes and time; a save flag short; and a video
 * id read as a BigInteger. parse reads them in one fixed order, and every field has a getter.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMessage(msgId = 13102, type = ProtocolType.RESPONSE)
public class VideoSaveResult extends ResponseMessage {
    private short result;
    private long currentCoin;
    private long totalCoin;
    private long totalAudienceNum;
    private long niceTimes;
    private long time;
    private short isSaveAsOurVideo;
    /**
     * Starts as a non-null BigInteger, so getVideoId and toString never give null for an instance
     * parse has not filled.
     */
    private BigInteger videoId = new BigInteger(new byte[]{0});

    public short getResult() {
        return result;
    }

    public long getCurrentCoin() {
        return currentCoin;
    }

    public long getTotalCoin() {
        return totalCoin;
    }

    public long getTotalAudienceNum() {
        return totalAudienceNum;
    }

    public long getNiceTimes() {
        return niceTimes;
    }

    public long getTime() {
        return time;
    }

    public short getIsSaveAsOurVideo() {
        return isSaveAsOurVideo;
    }

    public BigInteger getVideoId() {
        return videoId;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        this.result = readShort();
        this.currentCoin = readLong();
        this.totalCoin = readLong();
        this.totalAudienceNum = readLong();
        this.niceTimes = readLong();
        this.time = readLong();
        this.isSaveAsOurVideo = readShort();
        // The id is read last, after the flag short, and it is the only field read with
        // readBigInteger instead of a primitive read helper.
        this.videoId = readBigInteger();
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("res:" + result + " | ");
        builder.append("currentCoin:" + currentCoin + " | ");
        builder.append("totalCoin:" + totalCoin + " | ");
        builder.append("totalAudienceNum:" + totalAudienceNum + " | ");
        builder.append("niceTimes:" + niceTimes + " | ");
        builder.append("time:" + time + " | ");
        builder.append("isSaveAsOurVideo:" + isSaveAsOurVideo + " | ");
        builder.append("videoId:" + videoId + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
