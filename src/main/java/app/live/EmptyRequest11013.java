/*
 * Defines request message 11013, which carries no fields, so toPacket just returns the inherited
 * packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 11013, type = ProtocolType.REQUSET)
public class EmptyRequest11013 extends RequestMessage{
	
	
	@Override
	public ByteBuf toPacket(){
		return super.toPacket();
	}


}
