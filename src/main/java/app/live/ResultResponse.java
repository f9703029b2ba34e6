/*
 * Decodes response 10004 into one short result. UserInfoResponse reads its result as an int, but
 * this class reads a short. parse always succeeds.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10004, type = ProtocolType.RESPONSE)
public class ResultResponse extends ResponseMessage {

	private short result;

	public short getResult() {
		return result;
	}


	@Override
	public boolean parse(ByteBuf buf) {
		this.result = this.readShort();
		return true;
	}

	public String toString() {
		return  "【" + "res:" + this.result + " | " +" 】";
	}

}
