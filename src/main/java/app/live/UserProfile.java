/*
 * Mutable user record with a setter for each field. userId, name, avatar, sex, lv and desc also
 * have getters, while certification and privilege can be set but show up only in toString.
 */
package app.live;

public class UserProfile {
	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getUserId() {
		return userId;
	}

	private long userId;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	private String name;

	public void setAvatar(String uri) {
		avatar = uri;
	}

	public String getAvatar() {
		return avatar;
	}

	private String avatar;

	public void setSex(short sex) {
		this.sex = sex;
	}

	public short getSex() {
		return sex;
	}

	private short sex;

	public int getLv() {
		return lv;
	}

	public void setLv(int lv) {
		this.lv = lv;
	}

	private int lv;

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	private String desc;

	public void setCertification(int certification) {
		this.certification = certification;
	}

	/**
	 * Written only by setCertification and read only by toString.
	 */
	private int certification;

	public void setPrivilege(short privilege) {
		this.privilege = privilege;
	}

	private short privilege;

	/**
	 * Prints every field followed by a separator, with unset strings as null and unset numbers as
	 * 0, wrapped in a fixed label.
	 */
	@Override
	public String toString() {
		StringBuffer str = new StringBuffer("");
		str.append("userId:");
		str.append(userId);
		str.append(" | ");
		str.append("name:");
		str.append(name);
		str.append(" | ");
		str.append("avatar:");
		str.append(avatar);
		str.append(" | ");
		str.append("sex:");
		str.append(sex);
		str.append(" | ");
		str.append("lv:");
		str.append(lv);
		str.append(" | ");
		str.append("desc:");
		str.append(desc);
		str.append(" | ");
		str.append("certification:");
		str.append(certification);
		str.append(" | ");
		str.append("privilege:");
		str.append(privilege);
		str.append(" | ");
		return "【S_12000_List== { " + str + " }】";
	}
}
