/*
 * Builds request message 12022, which carries one BigInteger id that toPacket writes ahead of the
 * inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMessage(msgId = 12022, type = ProtocolType.REQUSET)
public class IdRequest12022 extends RequestMessage{
	
	/**
	 * Starts as a zero-valued BigInteger, which is the value toPacket writes unless the field is
	 * changed.
	 */
	private BigInteger id = new BigInteger(new byte[]{0});

	@Override
	public ByteBuf toPacket(){
		writeBigInteger(id);
		return super.toPacket();
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("id:" + id + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
