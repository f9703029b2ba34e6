/*
 * Holds one message record with the same two-field layout as MsgItem. decode reads time and then
 * content from a ByteBuf, and toString labels both fields in one line.
 */
package app.live;

import io.netty.buffer.ByteBuf;

/*
* 消息记录MsgRecord
*/
public class MsgRecord {
	private long time;
	private String content;

	public long getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public void decode(ByteBuf buf) {
		time = ByteBufCodec.readUnsignedInt(buf);
		content = ByteBufCodec.readString(buf);
	}

	@Override
	public String toString() {
		String s1 = "time:" + time + " | ";
		String s2 = "content:" + content + " | ";
		return "【S_12033_MsgList== { " + s1 + s2 + " }】";
	}
}
