/*
 * One room notice, carrying only its text.
 */
package com.torrizo.live.paramater;

/**
 * 一条房间公告
 */
public class RoomNoticeMessage {

	private String notice;

	public String getNotice() {
		return notice;
	}
}
