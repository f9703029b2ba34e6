/*
 * Only id is set on construction; content, timestamp and type start null or zero until assigned
 * directly.
 */
package app.live;

import org.json.JSONObject;

/**
 * One row of the stat store's config table: id, JSON content, timestamp, type.
 */
public class ConfigEntry {
	public int id;
	public JSONObject content;
	public String timestamp;
	public int type;

	public ConfigEntry(int id) {
		this.id = id;
	}
}
