/*
 * Maps keys to files through the transformer and exposes the same logic under both CacheStore and
 * DiscCacheAware names: put, putCacheFile, clearCache and getCacheFile forward to save, clear and
 * get.
 */
package app.live;

import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;

import java.io.File;

/**
 * A disk cache keeping one file per key in one directory, named by a {@link UrlTransformer}.
 * save does nothing here; size-limited caches track the files they are given.
 */
public abstract class FileCache implements CacheStore, DiscCacheAware {

	protected final File directory;
	private final UrlTransformer transformer;

	public FileCache(File directory, UrlTransformer transformer) {
		this.directory = directory;
		this.transformer = transformer;
	}

	public void save(String key, File file) {
	}

	/**
	 * Builds the path only; the file may not exist, so callers must check before reading.
	 */
	public File get(String key) {
		return new File(directory, transformer.transform(key));
	}

	public void clear() {
		// listFiles returns null when the directory is missing, leaving nothing to delete;
		// non-empty subdirectories survive because delete removes only files and empty
		// directories.
		File[] files = directory.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	/** Hook for subclasses told of an entry leaving the cache. */
	public void onEntryRemoved(String key, File file) {
	}

	@Override
	public void put(String key, File file) {
		save(key, file);
	}

	@Override
	public void clearCache() {
		clear();
	}

	@Override
	public File getCacheFile(String key) {
		return get(key);
	}

	@Override
	public void putCacheFile(String key, File file) {
		save(key, file);
	}
}
