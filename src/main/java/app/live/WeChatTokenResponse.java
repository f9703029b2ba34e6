/*
 * Gson maps JSON keys to these field names, so renaming a field breaks it; other keys are ignored.
 */
package app.live;

/**
 * WeChat's reply to the code-for-token request (sns/oauth2/access_token), read with Gson.
 */
public class WeChatTokenResponse {
	private String access_token;
	private String openid;

	public String getAccess_token() {
		return access_token;
	}

	public String getOpenid() {
		return openid;
	}
}
