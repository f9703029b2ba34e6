/*
 * Holds brief user data decoded from a ByteBuf: userId, name, avatar, sex and privilege, read in
 * that order. The getters cover all but privilege, setSex lets a caller replace the decoded sex,
 * and toString labels all five fields.
 */
package app.live;

import io.netty.buffer.ByteBuf;

/**
 用户简要信息
 */
public class UserBrief {
	private long userId;
	private String name;
	private String avatar;
	private short sex;
	private short privilege;
	
	/**
	 * Both strings come between userId and sex, so the two readUnsignedByte values are taken only
	 * after both strings are read.
	 */
	public void decode(ByteBuf buf){
		userId = ByteBufCodec.readUnsignedInt(buf);
		name = ByteBufCodec.readString(buf);
		avatar = ByteBufCodec.readString(buf);
		sex = ByteBufCodec.readUnsignedByte(buf);
		privilege = ByteBufCodec.readUnsignedByte(buf);
	}

	@Override
	public String toString() {
		String s1 = "userId:" + userId + " | ";
		String s2 = "name:" + name + " | ";
		String s3 = "avatar:" + avatar + " | ";
		String s4 = "sex:" + sex + " | ";
		String s5 = "privilege:" + privilege + " | ";
		return "【S_12007_List== { " + s1 + s2 + s3 + s4 + s5 + " }】";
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
	public void setSex(short sex) {
		this.sex = sex;
	}
}
