/*
 * Builds request 14000 from a query string qs and a short page number, set through the setters.
 * toPacket writes them in that order before the inherited toPacket completes the packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 14000, type = ProtocolType.REQUSET)
public class SearchPageRequest extends RequestMessage {

	/**
	 * 查询关键字
	 */
	private String qs;
	
	/**
	 * 页码 
	 */
	private short pageNum;

	public void setQs(String value) {
		this.qs =  value;
	}

	public void setPageNum(short value) {
		this.pageNum = value;
	}

	@Override
	public ByteBuf toPacket(){
		this.writeString(this.qs);
		this.writeShort(this.pageNum);
		return super.toPacket();
	}

	public String toString() {
		return  "【" + "qs:" + this.qs + " | " + "pageNum:" + this.pageNum + " | " + "】";
	}

}
