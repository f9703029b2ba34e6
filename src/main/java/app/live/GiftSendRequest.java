/*
 * Builds request message 13011 from four values set through setters. toPacket writes them in a
 * fixed order, two longs then two ints, and then returns the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13011, type = ProtocolType.REQUSET)
public class GiftSendRequest extends RequestMessage{
	
	private long targetUserId;
	
	private long giftId;

	private int num;

	private int combo;

	public void setTargetUserId(long targetUserId){
		this.targetUserId = targetUserId;
	}

	public void setGiftId(long giftId){
		this.giftId = giftId;
	}

	public void setNum(int num){
		this.num = num;
	}

	@Override
	public ByteBuf toPacket(){
		// The write order targetUserId, giftId, num, combo fixes the message layout, so reordering
		// these calls changes where each value sits in the packet.
		writeLong(targetUserId);
		writeLong(giftId);
		writeInt(num);
		writeInt(combo);
		return super.toPacket();
	}

	public void setCombo(int combo){
		this.combo = combo;
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("targetUserId:" + targetUserId + " | ");
		sb.append("giftId:" + giftId + " | ");
		sb.append("num:" + num + " | ");
		sb.append("combo:" + combo + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
