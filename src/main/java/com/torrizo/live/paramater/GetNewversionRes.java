/*
 * One version entry; available and code are ints, and down_url is the download address as text.
 */
package com.torrizo.live.paramater;

/**
 * 新版本信息: available 1 = 有新版本, code 版本号, down_url 下载地址
 */
public class GetNewversionRes {

	private int available;
	private int code;
	private String down_url;

	public int getAvailable() {
		return available;
	}

	public int getCode() {
		return code;
	}

	public String getDown_url() {
		return down_url;
	}
}
