/*
 * Decodes a count-prefixed list of VideoRecordDetail records, reading the count through the
 * inherited helper and then letting each new record decode itself from the same buffer.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 0x339B, type = ProtocolType.RESPONSE)
public class GiftListResponse extends ResponseMessage {

	private VideoRecordDetail[] items;
	
	public VideoRecordDetail[] getItems() {
		return items;
	}
	
    @Override
    public boolean parse(ByteBuf dis) {
    	int length = this.readInt();
    	// Bounds the count by the readable bytes before allocating; for example a count of -1, or
    	// of 300 with 40 bytes left, fails the parse.
    	if(length < 0 || length > dis.readableBytes()) {
    		return false;
    	}
    	this.items = new VideoRecordDetail[length];
    	for(int i = 0; i < length; i++) {
    		VideoRecordDetail detail = new VideoRecordDetail();
    		detail.decode(dis);
    		this.items[i] = detail;
    	}
    	
		return true;
	}

    @Override
	public String toString() {
    	StringBuilder buff = new StringBuilder();
		buff.append("【");
    	// Null items, from a failed or skipped parse, leave only the brackets.
    	if(this.items != null) {
    		buff.append("list: ");
    		for(VideoRecordDetail item : this.items) {
    			buff.append(item + " | ");
    		}
    	}
		buff.append(" 】");
		return buff.toString();
	}
}
