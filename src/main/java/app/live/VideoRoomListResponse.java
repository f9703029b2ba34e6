/*
 * Decodes the response registered under id 0x3392: an int count from the base class reader, then
 * that many VideoRoomBrief entries decoded from the ByteBuf in wire order; toString lists them for
 * logs.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 0x3392, type = ProtocolType.RESPONSE)
public class VideoRoomListResponse extends ResponseMessage {

	private VideoRoomBrief[] items;
	
	public VideoRoomBrief[] getItems() {
		return items;
	}
	
    @Override
    public boolean parse(ByteBuf dis) {
    	int length = this.readInt();
    	// A negative count, or one above the remaining bytes, makes parse return false before any
    	// array is allocated.
    	if(length < 0 || length > dis.readableBytes()) {
    		return false;
    	}
    	// A count of zero gives an empty array, not null.
    	this.items = new VideoRoomBrief[length];
    	for(int i = 0; i < length; i++) {
    		VideoRoomBrief detail = new VideoRoomBrief();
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
    		for(VideoRoomBrief item : this.items) {
    			buff.append(item + " | ");
    		}
    	}
		buff.append(" 】");
		return buff.toString();
	}
}
