/*
 * Defines request message 12021, which carries no fields, so toPacket just returns the inherited
 * packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12021, type = ProtocolType.REQUSET)
public class EmptyRequest12021 extends RequestMessage{
	
	
	@Override
	public ByteBuf toPacket(){
		return super.toPacket();
	}


}
