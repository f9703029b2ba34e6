/*
 * Builds request message 13107, which carries one short whose value. setWhose sets it, and
 * toPacket writes it before returning the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13107, type = ProtocolType.REQUSET)
public class WhoseRequest extends RequestMessage{

	private short whose;


	@Override
	public ByteBuf toPacket(){
		writeShort(whose);
		return super.toPacket();
	}

	public void setWhose(short whose) {
        this.whose = whose;
    }

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("whose:" + whose + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
