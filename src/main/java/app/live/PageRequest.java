/*
 * Builds request message 13118, which carries one long page value. setPage sets it, and toPacket
 * writes it before returning the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13118, type = ProtocolType.REQUSET)
public class PageRequest extends RequestMessage{
	
	private long page;


	@Override
	public ByteBuf toPacket(){
		writeLong(page);
		return super.toPacket();
	}

	public void setPage(long page) {
        this.page = page;
    }

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("page:" + page + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
