/*
 * Decodes response 11002 as result short, nickName string, sex short, and birthday, location1 and
 * location2 strings, in that order. Getters cover result, birthday and both locations; nickName
 * and sex appear only in toString.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 11002, type = ProtocolType.RESPONSE)
public class NickNameProfileResponse extends ResponseMessage {

	private short result;

	private String nickName;

	private short sex;

	private String birthday;

	private String location1;

	private String location2;

	public short getResult() {
		return result;
	}


	public String getBirthday() {
		return birthday;
	}

	public String getLocation1() {
		return location1;
	}

	public String getLocation2() {
		return location2;
	}

	@Override
	public boolean parse(ByteBuf buf) {
		this.result = this.readShort();
		this.nickName = this.readString();
		this.sex = this.readShort();
		this.birthday = this.readString();
		this.location1 = this.readString();
		this.location2 = this.readString();
		return true;
	}

	public String toString() {
		return "【" + "result:" + this.result + " | " + "nickName:" + this.nickName + " | " + "sex:" + this.sex + " | "
				+ "birthday:" + this.birthday + " | " + "location1:" + this.location1 + " | " + "location2:"
				+ this.location2 + " | " + " 】";
	}
}
