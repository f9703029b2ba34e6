/*
 * One pushed item; all four fields are text, so ids arrive as strings and content still has to be
 * URL-decoded by the caller.
 */
package com.torrizo.live.paramater;

/**
 * 一条推送: id 推送编号, content 内容 (url 编码), tar_id 目标, room_id 房间
 */
public class PushDataRes {

	private String id;
	private String content;
	private String tar_id;
	private String room_id;

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getTar_id() {
		return tar_id;
	}

	public String getRoom_id() {
		return room_id;
	}
}
