/*
 * Builds request message 12031 from an int id picked by the client, a long target user id and a
 * content string. toPacket writes them in that order before returning the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12031, type = ProtocolType.REQUSET)
public class MessageSendRequest extends RequestMessage{
	
	private int idFromClient;
	
	
	private long toUserId;
	
	
	private String content;

	public void setIdFromClient(int idFromClient){
		this.idFromClient = idFromClient;
	}

	public void setToUserId(long toUserId){
		this.toUserId = toUserId;
	}

	public void setContent(String content){
		this.content = content;
	}
	@Override
	public ByteBuf toPacket(){
		// The write order int, long, string fixes the layout, and toString lists the fields in the
		// same order.
		writeInt(idFromClient);
		writeLong(toUserId);
		writeString(content);
		return super.toPacket();
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("idFromClient:" + idFromClient + " | ");
		sb.append("toUserId:" + toUserId + " | ");
		sb.append("content:" + content + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
