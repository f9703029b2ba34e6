/*
 * Upload response: a text ret and a list of HeadImgRes items.
 */
package com.torrizo.live.paramater;

import java.util.List;

/**
 * 图片上传接口返回: {"ret":"1","data":[HeadImgRes...]}
 */
public class UpdateHeadImgRes {

	private String ret;
	private List<HeadImgRes> data;

	public String getRet() {
		return ret;
	}

	public List<HeadImgRes> getData() {
		return data;
	}
}
