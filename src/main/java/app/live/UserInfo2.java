/*
 * Holds a user detail record decoded from a ByteBuf. It has the same fields as UserDetail, with lv
 * in place of level and an extra hasConcerned value read between certification and privilege. The
 * getters cover the identity and profile fields. hasConcerned also has a setter, so a caller can
 * change it after decode. toString prints all nine fields.
 */
package app.live;

import io.netty.buffer.ByteBuf;

/**
 * 用户详情
 *
 */
public class UserInfo2 {
	private long userId;
	private String name;
	private String avatar;
	private short sex;
	private int lv;
	private String desc;
	private int certification;
	private short hasConcerned;
	private short privilege;
	
	
	/**
	 * hasConcerned and privilege both come from readUnsignedByte, one after the other. Swapping
	 * these two lines would exchange their values without any error.
	 */
	public void decode(ByteBuf buf){
		userId = ByteBufCodec.readUnsignedInt(buf);
		name = ByteBufCodec.readString(buf);
		avatar = ByteBufCodec.readString(buf);
		sex = ByteBufCodec.readUnsignedByte(buf);
		lv = ByteBufCodec.readUnsignedShort(buf);
		desc = ByteBufCodec.readString(buf);
		certification = ByteBufCodec.readUnsignedShort(buf);
		hasConcerned = ByteBufCodec.readUnsignedByte(buf);
		privilege   = ByteBufCodec.readUnsignedByte(buf);
	}

	@Override
	public String toString() {
		String s1 = "userId:" + userId + " | ";
		String s2 = "name:" + name + " | ";
		String s3 = "avatar:" + avatar + " | ";
		String s4 = "sex:" + sex + " | ";
		String s5 = "lv:" + lv + " | ";
		String s6 = "desc:" + desc + " | ";
		String s7 = "certification:" + certification + " | ";
		String s8 = "hasConcerned:" + hasConcerned + " | ";
		String s9 = "privilege:" + privilege + " | ";
		return "【S_12001_List== { " + s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9 + " }】";
	}

	public long getUserId() {
		return userId;
	}

	public String getName() {
		return name;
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

	public String getDesc() {
		return desc;
	}
	public short getHasConcerned() {
		return hasConcerned;
	}
	public void setHasConcerned(short hasConcerned) {
		this.hasConcerned = hasConcerned;
	}
}
