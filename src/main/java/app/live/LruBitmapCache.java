/*
 * LruCache sized in bytes whose removed values are moved into BitmapCache's static soft map
 * instead of being discarded.
 */
package app.live;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class LruBitmapCache extends LruCache<String, Bitmap>{
	final BitmapCache owner;

	LruBitmapCache(BitmapCache owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}
	@Override
	protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
		// LruCache calls this for evictions, explicit removals and replaced values alike;
		// storeEvicted ignores the flag, so all three go to the soft map.
		storeEvicted(evicted, key, oldValue, newValue);
	}
	@Override
	protected int sizeOf(String key, Bitmap value) {
		return bitmapSize(key, value);
	}
	protected int bitmapSize(String key, Bitmap value) {
		// Bytes per bitmap: a 100 by 100 ARGB_8888 image has 400 row bytes, giving 40,000.
		return (null != value ? value.getRowBytes() * value.getHeight() : 0);
	}
	protected void storeEvicted(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
		if (null != oldValue) {
			// The LRU cache has dropped this value, so keep a SoftReference to it
			BitmapCache.softCache.put(key, new SoftReference<Bitmap>(oldValue));
		}
	}
}
