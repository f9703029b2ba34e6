/*
 * Decodes response 10023 as fansNum, read as a long, then videoNum, read as an int. The reads must
 * stay in this order, and parse never reports failure.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10023, type = ProtocolType.RESPONSE)
public class FansVideoCountResponse extends ResponseMessage {

	private long fansNum;

	private int videoNum;

	@Override
	public boolean parse(ByteBuf buf) {
		this.fansNum = this.readLong();
		this.videoNum = this.readInt();
		return true;
	}

	public String toString() {
		return  "【" + "fansNum:" + this.fansNum + " | " + "videoNum:" + this.videoNum + " | " +" 】";
	}

	public long getFansNum() {
		return fansNum;
	}

	public int getVideoNum() {
		return videoNum;
	}

}
