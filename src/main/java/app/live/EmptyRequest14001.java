/*
 * A request with no fields: toPacket returns exactly the base packet, so only message id 14001
 * from the annotation distinguishes it.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Sends only the header that super.toPacket builds, with no body fields.
 */
@ProtocolMessage(msgId = 14001, type = ProtocolType.REQUSET)
public class EmptyRequest14001 extends RequestMessage {

	@Override
	public ByteBuf toPacket(){
		return super.toPacket();
	}
}
