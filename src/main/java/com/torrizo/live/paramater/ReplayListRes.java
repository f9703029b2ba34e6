/*
 * One replay entry, wrapping its list of play addresses.
 */
package com.torrizo.live.paramater;

import java.util.List;

/**
 * 一个回放视频: {"data":[ReplayListplaySetRes...]}
 */
public class ReplayListRes {

	private List<ReplayListplaySetRes> data;

	public List<ReplayListplaySetRes> getData() {
		return data;
	}
}
