// Stand-in for the WeChat SDK's factory com.tencent.mm.sdk.openapi.WXAPIFactory. The handle answers
// as on a device without WeChat (not installed, support level 0); sendReq keeps each request in
// `sent` and returns true. No answer ever comes back from WeChat, so nothing is signed in or paid
// through it.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api();
	}

	public static class Api implements IWXAPI {
		public final List<BaseReq> sent = new CopyOnWriteArrayList<>();

		@Override
		public boolean sendReq(BaseReq req) {
			sent.add(req);
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return false;
		}

		@Override
		public int getWXAppSupportAPI() {
			return 0;
		}
	}
}
