/*
 * Statistics call response with only a text ret field.
 */
package com.torrizo.live.paramater;

/**
 * App端广告信息统计接口返回: {"ret":"1"}
 */
public class NoticeRes {

	private String ret;

	public String getRet() {
		return ret;
	}
}
