// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent, with the calls the
// app makes. Analytics report nothing here: every call is a no-op.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.social.UMPlatformData;

import java.util.Map;

public class MobclickAgent {
	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
	}

	public static void onProfileSignIn(String userId) {
	}

	public static void onSocialEvent(Context context, UMPlatformData... platforms) {
	}
}
