// Stand-in for the Tencent QQ SDK's entry point com.tencent.tauth.Tencent. No QQ client is asked:
// login succeeds at once with the QQ user of this device: one account per app id and app install
// (openid and token are hashes of both, so every login of an install is the same account, and each
// fresh install, e.g. each test's new application, another), and shares succeed. Callbacks come on
// the main thread, as from the real SDK.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Tencent {
	private static final long EXPIRES_IN = 7776000L;
	private final String appId;
	private final int device;
	private String openId;
	private String accessToken;
	private long expiresAt;

	private Tencent(String appId, int device) {
		this.appId = appId;
		this.device = device;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, System.identityHashCode(context.getApplicationContext()));
	}

	public boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < expiresAt;
	}

	public void login(Activity activity, String scope, final IUiListener listener) {
		// Activity and scope are not used: no QQ screen opens and no permissions are asked, unlike
		// the SDK, whose login goes through the QQ authorization screen.
		openId = hash("openid:" + appId + ":" + device);
		accessToken = hash("access_token:" + appId + ":" + device);
		expiresAt = System.currentTimeMillis() + EXPIRES_IN * 1000;
		final JSONObject json = new JSONObject();
		try {
			json.put("ret", 0).put("openid", openId).put("access_token", accessToken).put("expires_in", EXPIRES_IN);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		complete(listener, json);
	}

	public void logout(Context context) {
		openId = null;
		accessToken = null;
		expiresAt = 0;
	}

	/** The session of the last login, for the user-info call. */
	public QQToken getQQToken() {
		return new QQToken(appId, openId);
	}

	/** Login and shares answer at once, so no activity result is waited for. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		complete(listener, new JSONObject());
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		complete(listener, new JSONObject());
	}

	/** Calls listener.onComplete(response) on the main thread. */
	private static void complete(final IUiListener listener, final Object response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(response);
			}
		});
	}

	private static String hash(String text) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032X", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
