/*
 * Lets Gson read and write Date values as epoch milliseconds. serialize writes Date.getTime() as a
 * JSON number, and deserialize reads the element as a long and wraps it in a new Date. The
 * interface methods only forward to toJsonElement and fromJsonElement.
 */
package app.live;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

class DateTypeAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {

	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return fromJsonElement(json, typeOfT, context);
	}

	@Override
	public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
		return toJsonElement(src, typeOfSrc, context);
	}

	public JsonElement toJsonElement(Date src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(src.getTime());
	}

	public Date fromJsonElement(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		// An element that is not a primitive, such as a JSON object, throws from
		// getAsJsonPrimitive.
		return new Date(json.getAsJsonPrimitive().getAsLong());
	}
}
