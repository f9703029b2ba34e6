/*
 * Holds one mail entry decoded from a ByteBuf. decode reads the BigInteger message id first, then
 * the sender id, name, time and content, and toString joins them into a labelled line. The getters
 * return the values from the last decode.
 */
package app.live;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

public class MailItem {
	private long fromUserId;
	private String name;
	private long time;
	private String content;
	/**
	 * Starts as a non-null BigInteger so that getMessageId and toString have a value before decode
	 * runs; decode replaces it.
	 */
	private BigInteger messageId = new BigInteger(new byte[]{0});
	public void decode(ByteBuf buf){
		messageId = ByteBufCodec.readBigInteger(buf);
		fromUserId = ByteBufCodec.readUnsignedInt(buf);
		name = ByteBufCodec.readString(buf);
		time = ByteBufCodec.readUnsignedInt(buf);
		content = ByteBufCodec.readString(buf);
	}

	@Override
	public String toString() {
		String msgId = "id:" + messageId + " | ";
		String s3 = "fromUserId:" + fromUserId + " | ";
		String s1 = "name:" + name + " | ";
		String s2 = "time:" + time + " | ";
		String s4 = "content:" + content + " | ";
		return "【S_12020_List_MailList== { " + msgId + s3 + s1 + s2 + s4 + " }】";
	}
	
	
	public BigInteger getMessageId() {
		return messageId;
	}
	public long getFromUserId() {
		return fromUserId;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}
}
