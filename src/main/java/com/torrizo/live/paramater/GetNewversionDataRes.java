/*
 * Version check response: ret is text and data is a list, from which callers take the entry they
 * need.
 */
package com.torrizo.live.paramater;

import java.util.List;

/**
 * 版本检查接口返回: {"ret":"1","data":[GetNewversionRes...]}
 */
public class GetNewversionDataRes {

	private String ret;
	private List<GetNewversionRes> data;

	public String getRet() {
		return ret;
	}

	public List<GetNewversionRes> getData() {
		return data;
	}
}
