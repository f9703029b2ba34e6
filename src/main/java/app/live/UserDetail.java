/*
 * Holds a user detail record decoded from a ByteBuf. decode reads eight fields in a fixed order,
 * with the desc string between level and certification. toString prints all eight, while the
 * getters cover only userId, name and avatar.
 */
package app.live;

import io.netty.buffer.ByteBuf;

/**
 *用户详情
 *
 */
public class UserDetail {
	private long userId;
	private String name;
	private String avatar;
	private short sex;
	private int level;
	private String desc;
	private int certification;
	private short privilege;
	
	
	/**
	 * level and certification come from readUnsignedShort and are kept in int fields. sex and
	 * privilege come from readUnsignedByte and are kept in short fields.
	 */
	public void decode(ByteBuf buf){
		userId = ByteBufCodec.readUnsignedInt(buf);
		name = ByteBufCodec.readString(buf);
		avatar = ByteBufCodec.readString(buf);
		sex = ByteBufCodec.readUnsignedByte(buf);		
		level = ByteBufCodec.readUnsignedShort(buf);
		desc = ByteBufCodec.readString(buf);
		certification = ByteBufCodec.readUnsignedShort(buf);
		privilege = ByteBufCodec.readUnsignedByte(buf);
	}

	@Override
	public String toString() {
		String s1 = "userId:" + userId + " | ";
		String s2 = "name:" + name + " | ";
		String s3 = "avatar:" + avatar + " | ";
		String s4 = "sex:" + sex + " | ";
		String s5 = "level:" + level + " | ";
		String s6 = "desc:" + desc + " | ";
		String s7 = "certification:" + certification + " | ";
		String s9 = "privilege:" + privilege + " | ";
		return "【S_12010_List== { " + s1 + s2 + s3 + s4 + s5 + s6 + s7 + s9 + " }】";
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

}
