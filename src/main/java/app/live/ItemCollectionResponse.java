/*
 * Decodes response 11013 as an int count followed by that many TypeValueMessage entries, each
 * reading itself from the buffer in turn.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 11013, type = ProtocolType.RESPONSE)
public class ItemCollectionResponse extends ResponseMessage {

	private TypeValueMessage[] items;

	public TypeValueMessage[] getItems() {
		return items;
	}

	@Override
	public boolean parse(ByteBuf buf) {
		int iteamListSize = this.readInt();
		// A negative count, or one larger than the bytes left, is rejected before allocation. For
		// example, a count of 5 with 3 readable bytes returns false and leaves items null.
		if (iteamListSize < 0 || iteamListSize > buf.readableBytes()) {
			return false;
		}
		this.items = new TypeValueMessage[iteamListSize];
		for (int i = 0; i < iteamListSize; i++) {
			TypeValueMessage echo = new TypeValueMessage();
			echo.readFrom(buf);
			this.items[i] = echo;
		}
		return true;
	}

	public String toString() {
		StringBuilder buff = new StringBuilder();
		buff.append("【");
		// When items is null, as after a rejected parse, only the brackets are printed.
		if (this.items != null) {
			buff.append("list: ");
			for (TypeValueMessage echo : this.items) {
				buff.append(echo + " | ");
			}
		}
		buff.append(" 】");
		return buff.toString();
	}
}
