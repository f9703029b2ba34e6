/*
 * Builds request message 13111 from a long target id and a BigInteger video id. toPacket writes
 * the long first, then the BigInteger, and then returns the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMessage(msgId = 13111, type = ProtocolType.REQUSET)
public class VideoRequest extends RequestMessage {

    private long tarId;


    /**
     * Defaults to a zero-valued BigInteger, so toPacket writes zero when setVideoId is never
     * called.
     */
    private BigInteger videoId = new BigInteger(new byte[]{0});

    public void setTarId(long tarId) {
        this.tarId = tarId;
    }

    public void setVideoId(BigInteger videoId) {
        this.videoId = videoId;
    }

    @Override
    public ByteBuf toPacket() {
        writeLong(tarId);
        writeBigInteger(videoId);
        return super.toPacket();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("tarId:" + tarId + " | ");
        sb.append("videoId:" + videoId + " | ");
        sb.append(" 】");
        return sb.toString();
    }
}
