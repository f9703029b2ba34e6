/*
 * Builds request message 12011, which carries one long user id. Its layout matches messages 12013,
 * 13108 and 13109, which differ only in message id.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12011, type = ProtocolType.REQUSET)
public class UserIdRequest12011 extends RequestMessage{
	
	private long userId;

	public void setUserId(long userId){
		this.userId = userId;
	}
	@Override
	public ByteBuf toPacket(){
		writeLong(userId);
		return super.toPacket();
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("userId:" + userId + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
