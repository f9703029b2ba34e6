/*
 * Thin static wrappers that pick a cache directory: two go through the image loader's StorageUtils
 * and one always uses internal storage.
 */
package app.live;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/** Cache directories for images; external storage is used when it is mounted and writable. */
public final class CacheFiles {

	/** The named directory on external storage, or the app's cache directory. */
	public static File getCacheDirectory(Context context, String cacheDir) {
		return StorageUtils.getOwnCacheDirectory(context, cacheDir);
	}

	/**
	 * StorageUtils decides between external and internal storage here.
	 */
	public static File getExternalCacheDir(Context context) {
		return StorageUtils.getIndividualCacheDirectory(context);
	}

	/**
	 * Always internal, whatever the state of external storage.
	 */
	public static File getInternalCacheDir(Context context) {
		return context.getCacheDir();
	}
}
