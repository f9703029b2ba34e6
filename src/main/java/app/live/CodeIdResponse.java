/*
 * Decodes a response carrying a short result code followed by a big-integer id, reading both in
 * that order through the inherited read helpers and rendering them for logging.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMessage(msgId = 0x339C, type = ProtocolType.RESPONSE)
public class CodeIdResponse extends ResponseMessage {

	private short code;
	/**
	 * Starts as zero, so getId returns 0 rather than null if parse has not run.
	 */
	private BigInteger id = new BigInteger(new byte[]{0x00});

	public short getCode() {
		return code;
	}

	public BigInteger getId() {
		return id;
	}
	
    @Override
    public boolean parse(ByteBuf dis) {
    	// The code must be consumed before the id, matching the wire order.
    	this.code = this.readShort();
    	this.id = this.readBigInteger();
		return true;
	}

    @Override
	public String toString() {
    	StringBuilder buff = new StringBuilder();
		buff.append("【");
		buff.append("res:" + this.code + " | ");
		buff.append("id:" + this.id + " | ");
		buff.append(" 】");
		return buff.toString();
	}
}
