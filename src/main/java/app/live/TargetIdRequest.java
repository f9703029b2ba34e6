/*
 * Builds request message 13104, which carries a single long target id that toPacket writes ahead
 * of the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13104, type = ProtocolType.REQUSET)
public class TargetIdRequest extends RequestMessage{
	
	/**
	 * Zero-initialized by Java and written unchanged by toPacket.
	 */
	private long tarId;


	@Override
	public ByteBuf toPacket(){
		writeLong(tarId);
		return super.toPacket();
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("tarId:" + tarId + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
