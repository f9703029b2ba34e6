// Stand-in for the Tencent QQ SDK's profile call com.tencent.connect.UserInfo. The profile is made
// from the token's openid, so the same account always has the same nickname and avatar.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	/** Answers {nickname, gender, figureurl..., figureurl_qq_2}, or an error without a login. */
	public void getUserInfo(final IUiListener listener) {
		// The profile is made here without any network request, where the QQ SDK fetches it from
		// the server for the token.
		String openId = token.getOpenId();
		if (openId == null) {
			listener.onError(new UiError(100030, "not logged in", null));
			return;
		}
		String avatar = "http://q.qlogo.example/qqapp/" + token.getAppId() + "/" + openId + "/";
		final JSONObject json = new JSONObject();
		try {
			json.put("ret", 0).put("msg", "").put("nickname", "QQ用户" + openId.substring(0, 6)).put("gender", "男")
					.put("figureurl", avatar + "30").put("figureurl_qq_1", avatar + "40").put("figureurl_qq_2", avatar + "100");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(json);
			}
		});
	}
}
