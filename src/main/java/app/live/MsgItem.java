/*
 * Holds one chat message. decode reads a time value and then the content string from a ByteBuf,
 * and the getters and toString expose both.
 */
package app.live;

import io.netty.buffer.ByteBuf;

public class MsgItem {
	private long time;
	private String content;

	public long getTime() {
		return time;
	}
	public String getContent() {
		return content;
	}
	
	public void decode(ByteBuf buf){
		time = ByteBufCodec.readUnsignedInt(buf);
		content = ByteBufCodec.readString(buf);
	}
	
	@Override
	public String toString() {
		String s1 = "time:" + time + " | ";
		String s2 = "content:" + content + " | ";
		return "【S_12030_MsgList== { " + s1 + s2 + " }】";
	}
}
