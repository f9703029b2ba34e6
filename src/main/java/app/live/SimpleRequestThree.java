package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Carries no body; toPacket adds nothing before super.toPacket.
 */
@ProtocolMessage(msgId = 15004, type = ProtocolType.REQUSET)
public class SimpleRequestThree extends RequestMessage {

	@Override
	public ByteBuf toPacket(){
		return super.toPacket();
	}

	public String toString() {
		return  "【" +  " 】";
	}

}
