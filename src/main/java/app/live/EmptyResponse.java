/*
 * Marks response 10006 as carrying no payload: parse reads nothing and always succeeds.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10006, type = ProtocolType.RESPONSE)
public class EmptyResponse extends ResponseMessage {

	@Override
	public boolean parse(ByteBuf buf) {
		return true;
	}
}
