/*
 * Defines request message 13203, which has no fields. toPacket adds nothing before returning the
 * inherited packet, and toString yields just "【 】".
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13203, type = ProtocolType.REQUSET)
public class EmptyRequest13203 extends RequestMessage{
	
	
	
	@Override
	public ByteBuf toPacket(){
		return super.toPacket();
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append(" 】");
		return sb.toString();
	}
}
