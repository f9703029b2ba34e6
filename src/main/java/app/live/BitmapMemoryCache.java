/*
 * Keeps bitmaps in a size-limited cache keyed by string. An access-ordered map is layered over the
 * inherited SizeLimitedCache so the least recently touched bitmap can be chosen for eviction. put,
 * get, remove and clear each go to both the map and the base cache, which keeps the two in step.
 * sizeOf and createReference give the base class a per-bitmap weight and a weak reference wrapper.
 */
package app.live;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapMemoryCache extends SizeLimitedCache<String, Bitmap>
{
    /**
     * The third constructor argument, true, puts the map in access order, so each get or put moves
     * that entry to the tail and the head holds the least recently used key.
     */
    private final Map<String, Bitmap> bitmaps = Collections
            .synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.1f, true));

    public BitmapMemoryCache(int maxLruCacheSize)
    {
        super(maxLruCacheSize);
    }

    @Override
    public boolean put(String key, Bitmap bitmap)
    {
        // The map records the bitmap only when the base cache accepts it, so a rejected put leaves
        // both sides unchanged.
        if (super.put(key, bitmap))
        {
            bitmaps.put(key, bitmap);
        }
        else
        {
            return false;
        }
        return true;
    }

    @Override
    public Bitmap get(String key)
    {
        // touching the entry keeps the access order current
        bitmaps.get(key);
        return super.get(key);
    }

    @Override
    public void remove(String key)
    {
        bitmaps.remove(key);
        super.remove(key);
    }

    @Override
    public void clear()
    {
        bitmaps.clear();
        super.clear();
    }

    @Override
    protected int sizeOf(Bitmap bitmap)
    {
        // The weight is bytes per row times rows; for example, 400 bytes per row and 300 rows give
        // 120000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    protected Bitmap evictOldest()
    {
        Bitmap mostLongUsedBitmap = null;
        // Iterating a synchronized map needs a lock on the map itself. The head entry is removed
        // and its bitmap returned, or null if the map is empty.
        synchronized (bitmaps)
        {
            Iterator<Map.Entry<String, Bitmap>> it = bitmaps.entrySet().iterator();
            if (it.hasNext())
            {
                Map.Entry<String, Bitmap> bitmap = it.next();
                mostLongUsedBitmap = bitmap.getValue();
                it.remove();
            }
        }
        return mostLongUsedBitmap;
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap value)
    {
        return new WeakReference<Bitmap>(value);
    }
}
