/*
 * Room notice response: a text ret and a list of RoomNoticeMessage items.
 */
package com.torrizo.live.paramater;

import java.util.List;

/**
 * 房间公告接口返回: {"ret":"1","data":[RoomNoticeMessage...]}
 */
public class RoomNoticeMessageRes {

	private String ret;
	private List<RoomNoticeMessage> data;

	public String getRet() {
		return ret;
	}

	public List<RoomNoticeMessage> getData() {
		return data;
	}
}
