/*
 * Replay list response; it reports status in code rather than ret, unlike the other responses.
 */
package com.torrizo.live.paramater;

import java.util.List;

/**
 * 回放视频列表接口返回: {"code":"0","data":[ReplayListRes...]}
 */
public class ReplayListDataRes {

	private String code;
	private List<ReplayListRes> data;

	public String getCode() {
		return code;
	}

	public List<ReplayListRes> getData() {
		return data;
	}
}
