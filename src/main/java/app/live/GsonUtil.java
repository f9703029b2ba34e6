/*
 * Wraps one shared Gson that writes Date through DateTypeAdapter and pretty-prints its output.
 */
package app.live;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.util.Date;

public class GsonUtil {
	private static Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).setDateFormat(DateFormat.LONG).setPrettyPrinting().create();

	public static <T> T fromJson(String json, Class<T> classOfT) {
		// Blank, "null", "undefined" or non-object text is replaced by {"code":-1}, so the caller
		// gets an object with code -1 instead of a parse failure.
		if (ValidateUtil.isAnyEmpty(json)) {
			json = "{\"code\":-1}";
		} else if (!json.trim().startsWith("{")) {
			json = "{\"code\":-1}";
		}
		return gson.fromJson(json, classOfT);
	}

	public static String toJson(Object src) {
		return gson.toJson(src);
	}
}
