/*
 * Decodes response 10030 as a short result followed by a string msg. Only msg has a getter, so
 * result is visible only through toString, and parse never fails.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10030, type = ProtocolType.RESPONSE)
public class MessageResponse extends ResponseMessage {

	/**
	 * 结果
	 */
	private short result;

	/**
	 * 消息
	 */
	private String msg;

	@Override
	public boolean parse(ByteBuf buf) {
		this.result = this.readShort();
		this.msg = this.readString();
		return true;
	}

	public String toString() {
		return "【" + "res:" + this.result + " | " + "msg:" + this.msg + " | " + " 】";
	}

	public String getMsg() {
		return msg;
	}

}
