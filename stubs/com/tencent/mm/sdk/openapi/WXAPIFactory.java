// Stand-in for the WeChat SDK's factory com.tencent.mm.sdk.openapi.WXAPIFactory. The handle answers
// as a device with WeChat installed; sendReq keeps each request in `sent` and returns true. A
// sign-in request (SendAuth) is answered the way WeChat answers it: the app's WXEntryActivity is
// opened with a code made from the app id, the app install (so each fresh install, e.g. each test's
// new application, is another WeChat user) and the request's state. Nothing else is answered, so
// no payment through it ever completes.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api(context.getApplicationContext(), appId);
	}

	public static class Api implements IWXAPI {
		public final List<BaseReq> sent = new CopyOnWriteArrayList<>();
		private final Context context;
		private final String appId;

		Api(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			sent.add(req);
			if (req instanceof SendAuth.Req) {
				String code = Integer.toHexString((appId + System.identityHashCode(context) + ((SendAuth.Req) req).state).hashCode());
				context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
						.putExtra("code", code).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			// Always true here, where the WeChat SDK checks whether WeChat is installed on the
			// device.
			return true;
		}

		@Override
		public int getWXAppSupportAPI() {
			// A fixed value here, not read from any installed WeChat.
			return 553779201;
		}
	}
}
