/*
 * Reads every row of the "config" table, builds a ConfigEntry from columns 0 to 3, and passes each
 * entry to StatConfig.a in row order.
 */
package app.live;

import android.database.Cursor;

import com.tencent.stat.StatConfig;
import com.tencent.stat.n;

import org.json.JSONObject;

public class LoadConfigTask implements Runnable {
	final n stat;

	public LoadConfigTask(n stat) {
		this.stat = stat;
	}

	@Override
	public void run() {
		Cursor cursor = null;
		try {
			cursor = n.b(this.stat).getReadableDatabase().query("config", null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				int id = cursor.getInt(0);
				String content = cursor.getString(1);
				String timestamp = cursor.getString(2);
				int type = cursor.getInt(3);
				ConfigEntry entry = new ConfigEntry(id);
				entry.id = id;
				// Column 1 must hold JSON text; a parse failure ends the loop, so later rows are
				// not loaded.
				entry.content = new JSONObject(content);
				entry.timestamp = timestamp;
				entry.type = type;
				StatConfig.a(entry);
			}
		} catch (Throwable classWrapper) {
			// Any Throwable from the query, a column read or StatConfig.a is passed here, and the
			// task ends without rethrowing.
			n.d().e(classWrapper);
		} finally {
			// The cursor is null if the query threw, so it is checked before closing.
			if (cursor != null)
				cursor.close();
		}
	}
}
