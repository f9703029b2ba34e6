/*
 * Builds request message 13210 from a long target id and a short order type. toPacket writes them
 * in that order before returning the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13210, type = ProtocolType.REQUSET)
public class OrderRequest extends RequestMessage{
	
	private long tarId;
	
	
	private short orderType;

	public void setTarId(long tarId){
		this.tarId = tarId;
	}

	public void setOrderType(short orderType){
		this.orderType = orderType;
	}
	@Override
	public ByteBuf toPacket(){
		writeLong(tarId);
		// The short comes after the long, so keep this order when adding or moving fields.
		writeShort(orderType);
		return super.toPacket();
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("tarId:" + tarId + " | ");
		sb.append("orderType:" + orderType + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
