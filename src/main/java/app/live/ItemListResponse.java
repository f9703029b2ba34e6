/*
 * Decodes response 10011 as an int count followed by that many TitleContentMessage entries, each
 * of which reads its own fields from the buffer.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10011, type = ProtocolType.RESPONSE)
public class ItemListResponse extends ResponseMessage {

	private TitleContentMessage[] items;

	public TitleContentMessage[] getItems() {
		return items;
	}

	@Override
	public boolean parse(ByteBuf buf) {
		int iteamListSize = this.readInt();
		// The count is checked before the array is created: a negative value, or a count of 8 with
		// 5 readable bytes, returns false and leaves items null.
		if (iteamListSize < 0 || iteamListSize > buf.readableBytes()) {
			return false;
		}
		this.items = new TitleContentMessage[iteamListSize];
		for (int i = 0; i < iteamListSize; i++) {
			TitleContentMessage echo = new TitleContentMessage();
			echo.readFrom(buf);
			this.items[i] = echo;
		}
		return true;
	}

	public String toString() {
		StringBuilder buff = new StringBuilder();
		buff.append("【");
		// A null items array prints as just the two brackets.
		if (this.items != null) {
			buff.append("list: ");
			for (TitleContentMessage echo : this.items) {
				buff.append(echo + " | ");
			}
		}
		buff.append(" 】");
		return buff.toString();
	}
}
