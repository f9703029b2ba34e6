/*
 * Read-only response holder: a text ret and a list of BannerRes items.
 */
package com.torrizo.live.paramater;

import java.util.List;

/**
 * 广告栏接口返回: {"ret":"1","data":[BannerRes...]}
 */
public class BannerImgRes {

	private String ret;
	private List<BannerRes> data;

	public String getRet() {
		return ret;
	}

	public List<BannerRes> getData() {
		return data;
	}
}
