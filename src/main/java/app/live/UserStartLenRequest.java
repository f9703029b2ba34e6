/*
 * Builds request message 13000 from a user id, a start value and a len. toPacket writes them as
 * long, long, short, in that order, before returning the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13000, type = ProtocolType.REQUSET)
public class UserStartLenRequest extends RequestMessage{
	
	private long userId;
	private long start;
	private short len;
	public void setUserId(long userId){
		this.userId = userId;
	}
	public void setStart(long start){
		this.start = start;
	}
	public void setLen(short len){
		this.len = len;
	}
	@Override
	public ByteBuf toPacket(){
		writeLong(userId);
		writeLong(start);
		// len is a short, which limits it to -32768 through 32767, and it is the last field
		// written.
		writeShort(len);
		return super.toPacket();
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("userId:" + userId + " | ");
		sb.append("start:" + start + " | ");
		sb.append("len:" + len + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
