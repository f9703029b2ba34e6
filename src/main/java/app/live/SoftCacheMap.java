/*
 * Access-ordered LinkedHashMap of soft bitmap references that holds at most 15 entries: after each
 * insert, removeEldestEntry drops the least recently accessed entry once the size exceeds 15.
 */
package app.live;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class SoftCacheMap extends LinkedHashMap<String, SoftReference<Bitmap>>{
	final BitmapCache owner;
	private static final long serialVersionUID = 6040103833179403725L;
	SoftCacheMap(BitmapCache owner, int initialCapacity, float loadFactor, boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
		this.owner = owner;
	}
	@Override
	protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
		return size() > 15;
	}
}
