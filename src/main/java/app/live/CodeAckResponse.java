/*
 * Decodes response 10007 into one short code read through the inherited readShort; parse never
 * reports failure and getCode returns it.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10007, type = ProtocolType.RESPONSE)
public class CodeAckResponse extends ResponseMessage {

	private short code;

	@Override
	public boolean parse(ByteBuf buf) {
		this.code = this.readShort();
		return true;
	}

	public short getCode() {
		return code;
	}

}
