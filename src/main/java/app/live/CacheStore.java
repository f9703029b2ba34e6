/*
 * Contract for a string-keyed file cache: look up a file, store a file, and clear the cache.
 */
package app.live;

import java.io.File;

public interface CacheStore {

	void clearCache();

	File getCacheFile(String key);

	void putCacheFile(String key, File file);
}
