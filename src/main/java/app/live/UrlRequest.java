/*
 * Builds request message 13105, which carries a single URL string. setUrl sets it, and toPacket
 * writes it before returning the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13105, type = ProtocolType.REQUSET)
public class UrlRequest extends RequestMessage{
	
	private String url;

	public void setUrl(String url){
		this.url = url;
	}
	@Override
	public ByteBuf toPacket(){
		writeString(url);
		return super.toPacket();
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("url:" + url + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
