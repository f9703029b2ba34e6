/*
 * Filled only by Gson by field name, so renaming any field breaks the mapping; missing keys leave
 * their fields null, and there are no setters.
 */
package app.live;

/**
 * WeChat's user profile reply (sns/userinfo), read with Gson; sex is "1" for male, "2" for female.
 */
public class WeChatUserInfo {
	private String openid;
	private String nickname;
	private String sex;
	private String province;
	private String city;
	private String headimgurl;

	public String getOpenid() {
		return openid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSex() {
		return sex;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}
}
