/*
 * Decodes an order reply: an integer product id, widened into a long field, followed by an order
 * string; only the order string has a getter.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 0x3A9B, type = ProtocolType.RESPONSE)
public class OrderResponse extends ResponseMessage {

	private long productId;
	private String cpOrder;

	@Override
	public boolean parse(ByteBuf dis) {
		// The product id is read before the string, matching the wire order.
		this.productId = this.readInt();
		this.cpOrder = this.readString();
		return true;
	}

	public String getCpOrder() {
		return cpOrder;
	}


	@Override
	public String toString() {
    	StringBuilder buff = new StringBuilder();
		buff.append("【");
		buff.append("productId:" + this.productId + " | ");
		buff.append("cPOrder:" + this.cpOrder + " | ");
		buff.append(" 】");
		return buff.toString();
	}
}
