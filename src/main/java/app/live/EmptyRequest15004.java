/*
 * A bodyless request for message 15004; toString prints only the empty bracket pair because there
 * are no fields to list.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Carries no body; toPacket adds nothing before super.toPacket.
 */
@ProtocolMessage(msgId = 15004, type = ProtocolType.REQUSET)
public class EmptyRequest15004 extends RequestMessage {

	@Override
	public ByteBuf toPacket(){
		return super.toPacket();
	}

	public String toString() {
		return  "【" +  " 】";
	}

}
