/*
 * Decodes response 11004 as a single string, desc, via the inherited readString; parse always
 * returns true, and desc is visible only through toString.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 11004, type = ProtocolType.RESPONSE)
public class DescResponse extends ResponseMessage {

	private String desc;

	@Override
	public boolean parse(ByteBuf buf) {
		this.desc = this.readString();
		return true;
	}

	public String toString() {
		return  "【" + "desc:" + this.desc + " | " +" 】";
	}
}
