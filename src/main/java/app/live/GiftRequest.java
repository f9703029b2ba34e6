/*
 * Builds request 16000, whose only payload is the short field gift, written before whatever the
 * inherited toPacket adds.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 16000, type = ProtocolType.REQUSET)
public class GiftRequest extends RequestMessage {
	
	private short gift;


	@Override
	public ByteBuf toPacket(){
		this.writeShort(this.gift);
		return super.toPacket();
	}

	public String toString() {
		return  "【" + "gift:" + this.gift + " | " +" 】";
	}

}
