/*
 * Builds the request body in toPacket. The three setters fill the fields, then toPacket appends
 * them and returns the parent's toPacket. A field left unset is written as zero, the Java default
 * for long and short.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Request sent under msgId 12009. The body is userId, then tarUserId, then remind.
 */
@ProtocolMessage(msgId = 12009, type = ProtocolType.REQUSET)
public class HostRemindRequest extends RequestMessage{
	
	private long userId;
	
	
	private long tarUserId;
	
	
	private short remind;

	public void setUserId(long userId){
		this.userId = userId;
	}

	public void setTarUserId(long tarUserId){
		this.tarUserId = tarUserId;
	}

	public void setRemind(short remind){
		this.remind = remind;
	}
	@Override
	public ByteBuf toPacket(){
		// These writes set the wire order of the body, so reordering them changes the bytes the
		// receiver reads.
		writeLong(userId);
		writeLong(tarUserId);
		writeShort(remind);
		return super.toPacket();
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("userId:" + userId + " | ");
		sb.append("tarUserId:" + tarUserId + " | ");
		sb.append("remind:" + remind + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
