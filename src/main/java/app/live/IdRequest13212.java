/*
 * Builds request message 13212, which carries one BigInteger id. setId sets it, and toPacket
 * writes it before returning the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMessage(msgId = 13212, type = ProtocolType.REQUSET)
public class IdRequest13212 extends RequestMessage{
	
	/**
	 * Defaults to a zero-valued BigInteger when setId is never called.
	 */
	private BigInteger id = new BigInteger(new byte[]{0});

	public void setId(BigInteger id){
		this.id = id;
	}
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
