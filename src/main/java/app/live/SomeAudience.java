/*
 * Holds one audience list item that is filled only through setters, since it has no decode method.
 * Only audienceId and avatar have getters.
 */
package app.live;

/**
 * 观众列表item
 */
public class SomeAudience {
	private long audienceId;
	private String nickname;
	private String avatar;
	private int certification;
	private int level;
	private short privilege;

	public long getAudienceId() {
		return audienceId;
	}

	public void setAudienceId(long audienceId) {
		this.audienceId = audienceId;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCertification(int certification) {
		this.certification = certification;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setPrivilege(short privilege) {
		this.privilege = privilege;
	}

	/**
	 * Prints id, nickname, avatar, certification and privilege. Fields that were never set print
	 * as 0 or null.
	 */
	@Override
	public String toString() {
		String s1 = "aId:" + audienceId + " | ";
		String s2 = "aNickname:" + nickname + " | ";
		String s3 = "aAvatar:" + avatar + " | ";
		String s4 = "aCertification:" + certification + " | ";
		String s5 = "privilege:" + privilege + " | ";
		return "【S_13111_SomeAudiences== { " + s1 + s2 + s3 + s4 + s5 + " }】";
	}
}
