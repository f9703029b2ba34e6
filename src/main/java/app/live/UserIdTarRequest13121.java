/*
 * Builds request message 13121, which carries one long target user id that setUserIdTar sets and
 * toPacket writes. Message 13122 has the same layout under another id.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13121, type = ProtocolType.REQUSET)
public class UserIdTarRequest13121 extends RequestMessage{
	
	private long userIdTar;

	@Override
	public ByteBuf toPacket(){
		writeLong(userIdTar);
		return super.toPacket();
	}

	public void setUserIdTar(long userIdTar) {
        this.userIdTar = userIdTar;
    }

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("userIdTar:" + userIdTar + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
