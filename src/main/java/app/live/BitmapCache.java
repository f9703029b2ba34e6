/*
 * Two-level bitmap cache keyed by string id: put stores into a byte-bounded LRU, and values the
 * LRU drops are handed by LruBitmapCache to a soft-reference map that the garbage collector may
 * clear. get checks the LRU first, then moves a still-live soft entry back into the LRU. Both maps
 * are static, so every instance shares the pair the latest constructor built.
 */
package app.live;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public class BitmapCache{
	private static LruCache<String, Bitmap> memoryCache;
	static LinkedHashMap<String, SoftReference<Bitmap>> softCache;
	public BitmapCache(Context context){
		final ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		final int memClass = am.getMemoryClass();
		// The budget is a quarter of the app's memory class, in bytes to match sizeOf: a memory
		// class of 64 gives 1024*1024*64/4 = 16,777,216.
		final int memCacheSize = 1024 * 1024 * memClass / 4;//内存缓存大小
		memoryCache = new LruBitmapCache(this, memCacheSize);
		softCache = new SoftCacheMap(this, 15, 0.75f, true);
    }
	public Bitmap get(String id){
		synchronized (memoryCache) {
			final Bitmap bitmap = memoryCache.get(id);
			if (bitmap != null) {
				// 将对象移动到队尾
				memoryCache.remove(id);
				memoryCache.put(id, bitmap);
				return bitmap;
			}
		}
		synchronized (softCache) {
			SoftReference<Bitmap> bitmapReference = softCache.get(id);
			if (bitmapReference != null) {
				final Bitmap bitmap = bitmapReference.get();
				if (bitmap != null) {
					memoryCache.put(id, bitmap);
					softCache.remove(id);
					return bitmap;
				} else {
					softCache.remove(id);
				}
			}
		}
		return null;
	}
	public void put(String id, Bitmap bitmap){
    	if(null!=bitmap){
    		synchronized (memoryCache) {
    			memoryCache.put(id, bitmap);
			}
		}
    }
	public void remove(String id) {
		// Order matters: removing from the LRU passes the bitmap to softCache through
		// entryRemoved, so the soft entry has to be deleted second.
		memoryCache.remove(id);
		softCache.remove(id);
	}
	/** 清空软引用 */
	public void clearSoftCache(){
		softCache.clear();
	}
}
