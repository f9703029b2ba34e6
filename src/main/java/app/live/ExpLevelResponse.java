/*
 * Decodes response 11011 as exp long, lv int, expOfCurLv long and privilege short, in that order.
 * privilege has no getter and shows up only in toString.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 11011, type = ProtocolType.RESPONSE)
public class ExpLevelResponse extends ResponseMessage {

	/**
	 * 经验
	 */
	private long exp;

	private int lv;

	/**
	 * 本等级总经验
	 */
	private long expOfCurLv;
	
	/**
	 * 特权
	 */
	private short privilege;

	public long getExp() {
		return exp;
	}

	public int getLv() {
		return lv;
	}

	public long getExpOfCurLv() {
		return expOfCurLv;
	}

	@Override
	public boolean parse(ByteBuf buf) {
		this.exp = this.readLong();
		this.lv = this.readInt();
		this.expOfCurLv = this.readLong();
		this.privilege = this.readShort();
		return true;
	}

	public String toString() {
		return  "【" + "exp:" + this.exp + " | " + "lv:" + this.lv + " | " + "expOfCurLv:" + this.expOfCurLv + " | " + "privilege:" + this.privilege + " | " +" 】";
	}

}
