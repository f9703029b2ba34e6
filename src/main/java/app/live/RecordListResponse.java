/*
 * Decodes a count-prefixed list of VideoRecord entries, each decoding itself from the same buffer
 * after the count is read through the inherited helper.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 0x339A, type = ProtocolType.RESPONSE)
public class RecordListResponse extends ResponseMessage {

	private VideoRecord[] items;
	
	public VideoRecord[] getItems() {
		return items;
	}
	
    @Override
    public boolean parse(ByteBuf dis) {
    	int length = this.readInt();
    	// The count is bounded by the remaining readable bytes before allocation; a negative or
    	// oversized count returns false and leaves items null, which toString treats as an absent
    	// section.
    	if(length < 0 || length > dis.readableBytes()) {
    		return false;
    	}
    	this.items = new VideoRecord[length];
    	for(int i = 0; i < length; i++) {
    		VideoRecord detail = new VideoRecord();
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
    		buff.append("list: ");
    		for(VideoRecord item : this.items) {
    			buff.append(item + " | ");
    		}
    	}
		buff.append(" 】");
		return buff.toString();
	}
}
