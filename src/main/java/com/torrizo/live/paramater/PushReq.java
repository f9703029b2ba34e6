/*
 * Write-only request fields for the push poll: user id, timestamp and md5, all set as text.
 */
package com.torrizo.live.paramater;

/**
 * 推送轮询的请求参数 (param 的 json)
 */
public class PushReq {

	private String user_id;
	private String timestamp;
	private String md5;

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}
