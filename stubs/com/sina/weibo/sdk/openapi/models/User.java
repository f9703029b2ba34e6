// Stand-in for the Weibo SDK's profile model com.sina.weibo.sdk.openapi.models.User, with the
// fields the app reads.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
	public String screen_name;
	public String name;
	public String gender;
	public String location;
	public String profile_image_url;

	/** The user in this JSON text, or null if it is not a JSON object. */
	public static User parse(String json) {
		try {
			JSONObject o = new JSONObject(json);
			User user = new User();
			user.screen_name = o.optString("screen_name", "");
			user.name = o.optString("name", "");
			user.gender = o.optString("gender", "");
			user.location = o.optString("location", "");
			user.profile_image_url = o.optString("profile_image_url", "");
			return user;
		} catch (JSONException e) {
			return null;
		}
	}
}
