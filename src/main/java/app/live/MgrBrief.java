/*
 * Holds a short manager entry. decode reads userId, avatar, nickname and lv from a ByteBuf in that
 * order, and toString prints all four. Only userId has a getter, and setUserId lets a caller
 * overwrite the decoded id.
 */
package app.live;

import io.netty.buffer.ByteBuf;

public class MgrBrief {
	private long userId;
	private String avatar;
	private String nickname;
	private int lv;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void decode(ByteBuf buf) {
		userId = ByteBufCodec.readUnsignedInt(buf);
		avatar = ByteBufCodec.readString(buf);
		nickname = ByteBufCodec.readString(buf);
		lv = ByteBufCodec.readUnsignedShort(buf);
	}

	@Override
	public String toString() {
		String s1 = "userId:" + userId + " | ";
		String s2 = "avatar:" + avatar + " | ";
		String s3 = "nickname:" + nickname + " | ";
		String s4 = "lv:" + lv + " | ";
		return "【S_13107_MgrList== { " + s1 + s2 + s3 + s4 + " }】";
	}
}
