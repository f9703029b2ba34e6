/*
 * Decodes a response whose whole body is one short result code, exposed through getCode and
 * printed by toString.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 0x3A99, type = ProtocolType.RESPONSE)
public class CodeResponse extends ResponseMessage {

	private short code;
	
	@Override
	public boolean parse(ByteBuf dis) {
		this.code = this.readShort();
		return true;
	}

    @Override
	public String toString() {
    	StringBuilder buff = new StringBuilder();
		buff.append("【");
		buff.append("res:" + this.code + " | ");
		buff.append(" 】");
		return buff.toString();
	}

	public short getCode() {
		return this.code;
	}
	
}
