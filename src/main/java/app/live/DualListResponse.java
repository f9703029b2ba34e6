/*
 * Decodes two consecutive count-prefixed lists from one buffer: first UserInfo3 records, then
 * LiveRoomInfo records. Each element decodes itself from the shared buffer, so the second count is
 * read only after every first-list element has consumed its bytes.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 0x36B0, type = ProtocolType.RESPONSE)
public class DualListResponse extends ResponseMessage {

	private UserInfo3[] items1;
	private LiveRoomInfo[] items2;
	
	public UserInfo3[] getItems1() {
		return items1;
	}
	
	public LiveRoomInfo[] getItems2() {
		return items2;
	}
	
    @Override
    public boolean parse(ByteBuf dis) {
    	int length1 = this.readInt();
    	// A negative count or one above the remaining readable bytes aborts before allocation.
    	if(length1 < 0 || length1 > dis.readableBytes()) {
    		return false;
    	}
    	this.items1 = new UserInfo3[length1];
    	for(int i = 0; i < length1; i++) {
    		UserInfo3 detail = new UserInfo3();
    		detail.decode(dis);
    		this.items1[i] = detail;
    	}
    	
    	int length2 = this.readInt();
    	// Failing here returns false after items1 has already been filled, so callers can see a
    	// populated first list with items2 still null.
    	if(length2 < 0 || length2 > dis.readableBytes()) {
    		return false;
    	}
    	this.items2 = new LiveRoomInfo[length2];
    	for(int i = 0; i < length2; i++) {
    		LiveRoomInfo detail = new LiveRoomInfo();
    		detail.decode(dis);
    		this.items2[i] = detail;
    	}
		return true;
	}

    @Override
	public String toString() {
    	StringBuilder buff = new StringBuilder();
		buff.append("【");
		
		// Each list is printed only if set, which covers that partial-failure case.
		if(this.items1 != null) {
    		buff.append("list1: ");
    		for(UserInfo3 item : this.items1) {
    			buff.append(item + " | ");
    		}
    	}
		
		if(this.items2 != null) {
    		buff.append("list2: ");
    		for(LiveRoomInfo item : this.items2) {
    			buff.append(item + " | ");
    		}
    	}
		
		buff.append(" 】");
		return buff.toString();
	}
}
