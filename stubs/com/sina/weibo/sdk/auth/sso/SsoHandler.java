// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler: authorisation always
// succeeds, on the main thread, with an account made from the app key and the app install, so the
// same app always signs in as the same Weibo user (and each fresh install, e.g. each test's new
// application, as another).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
	private final AuthInfo authInfo;
	private final int device;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.authInfo = authInfo;
		device = System.identityHashCode(activity.getApplicationContext());
	}

	/**
	 * No client or web page opens, and onCancel and onWeiboException never fire. The SDK finishes
	 * through authorizeCallBack from onActivityResult.
	 */
	public void authorize(final WeiboAuthListener listener) {
		long uid = ((authInfo.getAppKey().hashCode() ^ device) & 0x7fffffffL) + 1000000000L;
		final Bundle values = new Bundle();
		values.putString("uid", String.valueOf(uid));
		values.putString("access_token", Long.toHexString(uid * 31));
		values.putString("expires_in", "157679999");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values);
			}
		});
	}
}
