/*
 * Signature response: a text ret and a list of UsersigRes items.
 */
package com.torrizo.live.paramater;

import java.util.List;

/**
 * 腾讯云身份验证接口返回: {"ret":"1","data":[UsersigRes...]}
 */
public class UsersigDataRes {

	private String ret;
	private List<UsersigRes> data;

	public String getRet() {
		return ret;
	}

	public List<UsersigRes> getData() {
		return data;
	}
}
