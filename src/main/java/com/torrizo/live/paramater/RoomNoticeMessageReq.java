/*
 * Write-only request fields for the room notice call: timestamp, type and md5, all text.
 */
package com.torrizo.live.paramater;

/**
 * 发送房间公告的请求参数 (param 的 json)
 */
public class RoomNoticeMessageReq {

	private String timestamp;
	private String type;
	private String md5;

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}
