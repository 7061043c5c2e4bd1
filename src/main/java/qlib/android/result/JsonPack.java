package qlib.android.result;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Read access to one JSON object of a received message.
 */
public class JsonPack {
	private final JsonObject jo;

	public JsonPack(JsonObject jo) {
		this.jo = jo;
	}

	/** "" when the key is missing. */
	public String getString(String key) {
		JsonElement e = jo.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** 0 when the key is missing. */
	public int getInt(String key) {
		JsonElement e = jo.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}
}
