/*
 * Decodes a result code followed by a count-prefixed list of VideoRoomDetail records, each of
 * which decodes itself from the same buffer in sequence.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 0x3393, type = ProtocolType.RESPONSE)
public class CodeItemListResponse extends ResponseMessage {

	private short code;
	private VideoRoomDetail[] items;
	
	public short getCode() {
		return code;
	}
	
	public VideoRoomDetail[] getItems() {
		return items;
	}
	
    @Override
    public boolean parse(ByteBuf dis) {
    	this.code = this.readShort();
    	int length = this.readInt();
    	// Rejects a negative count, or one larger than the remaining readable bytes, before
    	// allocating: a count of 5000 with 120 bytes left returns false and leaves items null.
    	if(length < 0 || length > dis.readableBytes()) {
    		return false;
    	}
    	this.items = new VideoRoomDetail[length];
    	for(int i = 0; i < length; i++) {
    		VideoRoomDetail detail = new VideoRoomDetail();
    		detail.decode(dis);
    		this.items[i] = detail;
    	}
    	
		return true;
	}

    @Override
	public String toString() {
    	StringBuilder buff = new StringBuilder();
		buff.append("【");
		buff.append("res:" + this.code + " | ");
    	// items is still null when parse failed or never ran, so the list section is omitted.
    	if(this.items != null) {
    		buff.append("list: ");
    		for(VideoRoomDetail item : this.items) {
    			buff.append(item + " | ");
    		}
    	}
		buff.append(" 】");
		return buff.toString();
	}
}
