/*
 * Decodes a count-prefixed list of GoodsItem records, each decoding itself from the buffer in
 * turn; there is no getter, so the list is only visible through toString.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 0x3E80, type = ProtocolType.RESPONSE)
public class EntriesResponse extends ResponseMessage {

	private GoodsItem[] items;
	
	@Override
    public boolean parse(ByteBuf dis) {
    	int length = this.readInt();
    	// Rejects negative counts and counts above the remaining readable bytes; either way parse
    	// returns false with items left unset.
    	if(length < 0 || length > dis.readableBytes()) {
    		return false;
    	}
    	this.items = new GoodsItem[length];
    	for(int i = 0; i < length; i++) {
    		GoodsItem item = new GoodsItem();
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
			for(GoodsItem item : this.items) {
				buff.append(item + " | ");
			}
		}
		buff.append(" 】");
		return buff.toString();
	}
}
