/*
 * Write-only request fields for the banner statistics call; every value is text and there are no
 * getters.
 */
package com.torrizo.live.paramater;

/**
 * App端广告信息统计的请求参数 (param 的 json)
 */
public class NoticeReq {

	private String entry_id;
	private String type;
	private String dev_id;
	private String operating_system;
	/**
	 * timestamp is a string, so the caller formats the time itself.
	 */
	private String timestamp;

	public void setEntry_id(String entry_id) {
		this.entry_id = entry_id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDev_id(String dev_id) {
		this.dev_id = dev_id;
	}

	public void setOperating_system(String operating_system) {
		this.operating_system = operating_system;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
