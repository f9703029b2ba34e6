/*
 * Decodes a count-prefixed list of BalanceInfo entries and exposes them through getItems; each
 * entry consumes its own bytes from the buffer in order.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 0x3E81, type = ProtocolType.RESPONSE)
public class RecordsResponse extends ResponseMessage {
	
	private BalanceInfo[] items;

	public BalanceInfo[] getItems() {
		return items;
	}

	@Override
    public boolean parse(ByteBuf dis) {
    	int length = this.readInt();
    	// Rejects the frame when the count is negative or exceeds the readable bytes, e.g. 200
    	// entries claimed with 50 bytes left, before any array is allocated.
    	if(length < 0 || length > dis.readableBytes()) {
    		return false;
    	}
    	this.items = new BalanceInfo[length];
    	for(int i = 0; i < length; i++) {
    		BalanceInfo item = new BalanceInfo();
    		item.decode(dis);
    		this.items[i] = item;
    	}
		return true;
	}

    @Override
	public String toString() {
		StringBuilder buff = new StringBuilder();
		buff.append("【");
		if(this.items != null) {
			buff.append("list: ");
			for(BalanceInfo item : this.items) {
				buff.append(item + " | ");
			}
		}
		buff.append(" 】");
		return buff.toString();
	}
}
