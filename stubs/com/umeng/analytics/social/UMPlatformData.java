// Stand-in for the Umeng analytics SDK's com.umeng.analytics.social.UMPlatformData: the social
// account data handed to MobclickAgent.onSocialEvent.
package com.umeng.analytics.social;

public class UMPlatformData {
	public enum UMedia { SINA_WEIBO }

	public enum GENDER { MALE }

	private final UMedia media;
	private final String usid;
	private GENDER gender;
	private String weiboId;

	public UMPlatformData(UMedia media, String usid) {
		this.media = media;
		this.usid = usid;
	}

	public void setGender(GENDER gender) {
		this.gender = gender;
	}

	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}
}
