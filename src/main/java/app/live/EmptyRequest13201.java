/*
 * Defines request message 13201, which carries no fields, so toPacket just returns the inherited
 * packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13201, type = ProtocolType.REQUSET)
public class EmptyRequest13201 extends RequestMessage{
	
	
	@Override
	public ByteBuf toPacket(){
		return super.toPacket();
	}


}
