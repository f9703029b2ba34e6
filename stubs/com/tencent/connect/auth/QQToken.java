// Stand-in for the Tencent QQ SDK's session token com.tencent.connect.auth.QQToken.
package com.tencent.connect.auth;

public class QQToken {
	private final String appId;
	private final String openId;

	public QQToken(String appId, String openId) {
		this.appId = appId;
		this.openId = openId;
	}

	public String getAppId() {
		return appId;
	}

	public String getOpenId() {
		return openId;
	}
}
