// Stand-in for the Tencent MTA analytics SDK's com.tencent.stat.StatConfig: the batch size the
// store's send tasks divide by, and the config entries loaded from the store.
package com.tencent.stat;

import app.live.ConfigEntry;

import java.util.HashMap;
import java.util.Map;

public class StatConfig {
	private static final Map<Integer, ConfigEntry> configs = new HashMap<>();
	private static int maxBatchReportCount = 30;

	/** Registers a loaded config entry, one per type. */
	public static void a(ConfigEntry entry) {
		synchronized (configs) {
			configs.put(entry.type, entry);
		}
	}

	/** Events sent per batch. */
	public static int a() {
		return maxBatchReportCount;
	}

	public static int getMaxBatchReportCount() {
		return maxBatchReportCount;
	}
}
