// Stand-in for the Weibo SDK's single-object message com.sina.weibo.sdk.api.WeiboMessage.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
	public TextObject mediaObject;
}
