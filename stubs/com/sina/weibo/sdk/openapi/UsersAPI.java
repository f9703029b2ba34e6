// Stand-in for the Weibo SDK's open API com.sina.weibo.sdk.openapi.UsersAPI. No server is asked:
// show(uid) answers, on the main thread, the profile JSON of that user, made from the uid so the
// same account always gets the same profile.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {
	/**
	 * The context, app key and token are ignored.
	 */
	public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
	}

	public void show(long uid, final RequestListener listener) {
		final JSONObject user = new JSONObject();
		try {
			user.put("id", uid).put("idstr", String.valueOf(uid)).put("screen_name", "微博用户" + uid).put("name", "微博用户" + uid)
					.put("gender", "m").put("location", "").put("profile_image_url", "http://tvax1.sinaimg.example/default/" + uid + ".jpg");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(user.toString());
			}
		});
	}
}
