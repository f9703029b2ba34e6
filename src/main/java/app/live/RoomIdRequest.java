/*
 * Builds request message 13110, which carries a single long room id that toPacket writes. toString
 * labels it "roomid" in lowercase.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13110, type = ProtocolType.REQUSET)
public class RoomIdRequest extends RequestMessage{
	
	/**
	 * Stays 0 until setRoomId is called, because Java zero-initializes long fields.
	 */
	private long roomId;
	
	public void setRoomId(long roomId){
		this.roomId = roomId;
	}

	@Override
	public ByteBuf toPacket(){
		writeLong(roomId);
		return super.toPacket();
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("roomid:" + roomId + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
