// Stand-in for the WeChat SDK's share request holder com.tencent.mm.sdk.modelmsg.SendMessageToWX.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
	public static class Req extends BaseReq {
		public WXMediaMessage message;
		/** 0 chat session, 1 timeline. */
		public int scene;
	}
}
