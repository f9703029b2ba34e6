// Stand-in for the Tencent QQ SDK's session token com.tencent.connect.auth.QQToken.
package com.tencent.connect.auth;

public class QQToken {
	private final String appId;
	private final String openId;
	private final String accessToken;

	public QQToken(String appId, String openId, String accessToken) {
		this.appId = appId;
		this.openId = openId;
		this.accessToken = accessToken;
	}

	public String getAppId() {
		return appId;
	}

	public String getOpenId() {
		return openId;
	}
}
