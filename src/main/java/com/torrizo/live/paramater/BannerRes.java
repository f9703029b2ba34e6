/*
 * One banner item as received; unlike BannerDTO it has only getters and is not a database row.
 */
package com.torrizo.live.paramater;

/**
 * 广告栏的一条: 位置, 点击打开的网页, 类型, 图片地址
 */
public class BannerRes {

	private int index;
	private String op_msg;
	private String op_type;
	private String url;

	public int getIndex() {
		return index;
	}

	public String getOp_msg() {
		return op_msg;
	}

	public String getOp_type() {
		return op_type;
	}

	public String getUrl() {
		return url;
	}
}
