/*
 * Mutable bean holding one user_sig string, set and read through its accessor pair.
 */
package com.torrizo.live.paramater;

/**
 * 腾讯云服务器身份验证
 */
public class UsersigRes {

	private String user_sig;

	public String getUser_sig() {
		return user_sig;
	}

	public void setUser_sig(String user_sig) {
		this.user_sig = user_sig;
	}
	
	
}
