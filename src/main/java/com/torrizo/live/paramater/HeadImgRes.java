/*
 * Mutable bean with a single head_url string, exposed through a plain getter and setter.
 */
package com.torrizo.live.paramater;

/**
 * 图片上传接口,result字段返回数据
 */
public class HeadImgRes {
	private String head_url;

	public String getHead_url() {
		return head_url;
	}

	public void setHead_url(String head_url) {
		this.head_url = head_url;
	}

}
