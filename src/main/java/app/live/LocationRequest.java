/*
 * Builds request message 13101 from three strings, a name and two location parts. toPacket writes
 * them in that order before returning the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13101, type = ProtocolType.REQUSET)
public class LocationRequest extends RequestMessage{
	
	private String name;
	
	private String location1;
	
	private String location2;

	public void setName(String name){
		this.name = name;
	}

	public void setLocation1(String location1){
		this.location1 = location1;
	}

	public void setLocation2(String location2){
		this.location2 = location2;
	}
	@Override
	public ByteBuf toPacket(){
		// The strings go out in the fixed order name, location1, location2. Swapping these calls
		// swaps the fields in the message.
		writeString(name);
		writeString(location1);
		writeString(location2);
		return super.toPacket();
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("name:" + name + " | ");
		sb.append("location_1:" + location1 + " | ");
		sb.append("location_2:" + location2 + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
