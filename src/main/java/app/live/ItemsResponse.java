/*
 * Decodes a count-prefixed list of PaymentRecord entries; each new entry decodes itself from the
 * buffer, so entries are read strictly in wire order.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 0x3A9C, type = ProtocolType.RESPONSE)
public class ItemsResponse extends ResponseMessage {

	private PaymentRecord[] items;
	
	public PaymentRecord[] getItems() {
		return items;
	}
	
	@Override
    public boolean parse(ByteBuf dis) {
    	int length = this.readInt();
    	// The count must lie between 0 and the readable byte count; with 10 bytes left, a count of
    	// 11 returns false.
    	if(length < 0 || length > dis.readableBytes()) {
    		return false;
    	}
    	this.items = new PaymentRecord[length];
    	for(int i = 0; i < length; i++) {
    		PaymentRecord item = new PaymentRecord();
    		item.decode(dis);
    		this.items[i] = item;
    	}
		return true;
	}

    @Override
	public String toString() {
    	StringBuilder buff = new StringBuilder();
		buff.append("【");
    	// items stays null after a failed parse, so only the brackets are printed.
    	if(this.items != null) {
    		buff.append("list: ");
    		for(PaymentRecord item : this.items) {
    			buff.append(item + " | ");
    		}
    	}
		buff.append(" 】");
		return buff.toString();
	}
}
