/*
 * Push poll response: a text ret and the list of PushDataRes items.
 */
package com.torrizo.live.paramater;

import java.util.List;

/**
 * 推送轮询接口返回: {"ret":"1","data":[PushDataRes...]}
 */
public class PushRes {

	private String ret;
	private List<PushDataRes> data;

	public String getRet() {
		return ret;
	}

	public List<PushDataRes> getData() {
		return data;
	}
}
