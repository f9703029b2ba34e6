/*
 * Defines request message 12023, which carries no fields, so toPacket just returns the inherited
 * packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12023, type = ProtocolType.REQUSET)
public class EmptyRequest12023 extends RequestMessage{
	
	
	@Override
	public ByteBuf toPacket(){
		return super.toPacket();
	}


}
