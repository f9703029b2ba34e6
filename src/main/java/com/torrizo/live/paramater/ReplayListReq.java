/*
 * Write-only request fields for the replay list: video id, timestamp and md5, all text.
 */
package com.torrizo.live.paramater;

/**
 * 回放视频列表的请求参数 (param 的 json)
 */
public class ReplayListReq {

	private String vid;
	private String timestamp;
	private String md5;

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}
