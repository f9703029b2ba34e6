/*
 * Holds a manager entry decoded from a ByteBuf, with the same first four fields as MgrBrief
 * followed by privilege. The getters cover userId, avatar and nickname, and setUserId can replace
 * the decoded id.
 */
package app.live;

import io.netty.buffer.ByteBuf;

public class MgrInfo {
	private long userId;
	private String avatar;
	private String nickname;
	private int lv;
	private short privilege;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getNickname() {
		return nickname;
	}


	/**
	 * privilege is read last, after lv, so a buffer for this type carries one more value than a
	 * MgrBrief buffer.
	 */
	public void decode(ByteBuf buf) {
		userId = ByteBufCodec.readUnsignedInt(buf);
		avatar = ByteBufCodec.readString(buf);
		nickname = ByteBufCodec.readString(buf);
		lv = ByteBufCodec.readUnsignedShort(buf);
		privilege = ByteBufCodec.readUnsignedByte(buf);
	}

	@Override
	public String toString() {
		String s1 = "userId:" + userId + " | ";
		String s2 = "avatar:" + avatar + " | ";
		String s3 = "nickname:" + nickname + " | ";
		String s4 = "lv:" + lv + " | ";
		String s5 = "privilege:" + privilege + " | ";
		return "【S_13107_MgrList== { " + s1 + s2 + s3 + s4 +s5 + " }】";
	}
}
