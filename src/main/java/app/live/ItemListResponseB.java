/*
 * Decodes a count-prefixed list of UserDetail2 records, with each record reading its own fields
 * from the buffer in turn, and prints them under a "list1" label.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 0x36B1, type = ProtocolType.RESPONSE)
public class ItemListResponseB extends ResponseMessage {

	private UserDetail2[] items;
	
	public UserDetail2[] getItems() {
		return items;
	}
	
    @Override
    public boolean parse(ByteBuf dis) {
    	int length = this.readInt();
    	// Negative counts and counts beyond the remaining readable bytes fail the parse before any
    	// array is allocated, leaving items null.
    	if(length < 0 || length > dis.readableBytes()) {
    		return false;
    	}
    	this.items = new UserDetail2[length];
    	for(int i = 0; i < length; i++) {
    		UserDetail2 detail = new UserDetail2();
    		detail.decode(dis);
    		this.items[i] = detail;
    	}
		return true;
	}

    @Override
	public String toString() {
    	StringBuilder buff = new StringBuilder();
		buff.append("【");
    	if(this.items != null) {
    		buff.append("list1: ");
    		for(UserDetail2 item : this.items) {
    			buff.append(item + " | ");
    		}
    	}
		buff.append(" 】");
		return buff.toString();
	}
}
