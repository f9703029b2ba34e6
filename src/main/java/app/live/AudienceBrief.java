/*
 * Holds one audience entry decoded from a ByteBuf. decode fills all seven fields through
 * ByteBufCodec in one fixed order, the getters expose every field except privilege, and toString
 * builds a labelled one-line summary. Until decode runs, the fields keep Java defaults: 0 for
 * numbers and null for strings.
 */
package app.live;

import io.netty.buffer.ByteBuf;

public class AudienceBrief {
	private long num;
	private long userId;
	private String nickName;
	private String avatar;
	private short sex;
	private int lv;
	private short privilege;

	public long getNum() {
		return num;
	}

	public long getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public short getSex() {
		return sex;
	}
	public int getLv() {
		return lv;
	}

	/**
	 * The fields are read from the same buf one after another in this order, which must match the
	 * buffer's layout; swapping two lines would shift later values into the wrong fields.
	 */
	public void decode(ByteBuf buf) {
		num = ByteBufCodec.readUnsignedInt(buf);
		userId = ByteBufCodec.readUnsignedInt(buf);
		nickName = ByteBufCodec.readString(buf);
		avatar = ByteBufCodec.readString(buf);
		sex = ByteBufCodec.readUnsignedByte(buf);		
		lv = ByteBufCodec.readUnsignedShort(buf);
		privilege = ByteBufCodec.readUnsignedByte(buf);
	}

	@Override
	public String toString() {
		String s1 = "num:" + num + " | ";
		String s2 = "userId:" + userId + " | ";
		String s3 = "nickName:" + nickName + " | ";
		String s4 = "avatar:" + avatar + " | ";
		String s5 = "sex:" + sex + " | ";
		String s9 = "privilege:" + privilege + " | ";
		return "【S_13001_List== { " + s1 + s2 + s3 + s4 + s5 + s9+ " }】";
	}
}
