/*
 * One play address of a replay, kept as text.
 */
package com.torrizo.live.paramater;

/**
 * 回放视频的一个播放地址
 */
public class ReplayListplaySetRes {

	private String url;

	public String getUrl() {
		return url;
	}
}
