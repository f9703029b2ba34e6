/*
 * Adds nothing to Universal Image Loader's LRU memory cache except the KeyedStore<String, Bitmap>
 * type; maxSize goes unchanged to the library's limit.
 */
package app.live;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

/** Memory cache holding bitmaps strongly up to maxSize bytes, dropping the least recently used. */
public class ReferenceBitmapCache extends LruMemoryCache implements KeyedStore<String, Bitmap> {

	public ReferenceBitmapCache(int maxSize) {
		super(maxSize);
	}
}
