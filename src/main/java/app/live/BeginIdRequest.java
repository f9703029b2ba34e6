/*
 * Builds request message 12020, which carries a single BigInteger, beginId. toPacket writes it
 * first and then returns the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMessage(msgId = 12020, type = ProtocolType.REQUSET)
public class BeginIdRequest extends RequestMessage{
	
	/**
	 * Starts as a zero-valued BigInteger, so toPacket writes zero when setBeginId is never called.
	 */
	private BigInteger beginId = new BigInteger(new byte[]{0});

	public void setBeginId(BigInteger beginId){
		this.beginId = beginId;
	}
	@Override
	public ByteBuf toPacket(){
		writeBigInteger(beginId);
		return super.toPacket();
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("beginId:" + beginId + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
