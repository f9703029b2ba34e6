package app.live;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Size limited cache which evicts older values (by the size given in {@link #sizeOf(Object)})
 */
public abstract class SizeLimitedCache<K, V> extends ReferenceCache<K, V> {

    /**
     * Keeps the values in insertion order so that sizes can be subtracted on eviction; it is
     * synchronized, but put's check-then-evict sequence as a whole is not atomic.
     */
    private final List<V> values = Collections.synchronizedList(new LinkedList<V>());

    private final int maxSize;
    private final AtomicInteger currentSize;

    /**
     * @param maxSize Maximum sum of the sizes of the values in the cache (in
     *                bytes)
     */
    public SizeLimitedCache(int maxSize) {
        this.maxSize = maxSize;
        this.currentSize = new AtomicInteger();
        // Only logs a warning above 16 MiB (16777216 bytes); the size is still accepted.
        if (maxSize > 16 * 1024 * 1024) {
            Logger.warn("You set too large memory cache size (more than %1$d Mb)", 16);
        }
    }

    /**
     * A value is counted against the limit only if its size is strictly below maxSize. It is
     * always passed to super.put, so the return value only says whether it was counted.
     */
    @Override
    public boolean put(K key, V value) {
        boolean result = false;
        int size = sizeOf(value);
        int maxSize = getMaxSize();
        int curSize = currentSize.get();
        if (size < maxSize) {
            // Evicts until the new value fits. For example, with maxSize 100, current 90 and size
            // 20, entries are removed until current is 80 or less.
            while (curSize + size > maxSize) {
                V removedValue = evictOldest();
                // Only a value still present in the list is subtracted, so an evicted value that
                // was already removed does not reduce the size twice.
                if (values.remove(removedValue)) {
                    curSize = currentSize.addAndGet(-sizeOf(removedValue));
                }
            }
            values.add(value);
            currentSize.addAndGet(size);
            result = true;
        }
        super.put(key, value);
        return result;
    }

    /**
     * The value is looked up before super.remove, because afterwards it can no longer be found to
     * subtract its size.
     */
    @Override
    public void remove(K key) {
        V value = super.get(key);
        if (value != null) {
            if (values.remove(value)) {
                currentSize.addAndGet(-sizeOf(value));
            }
        }
        super.remove(key);
    }

    @Override
    public void clear() {
        // The list and the counter are reset together so the counted size stays in step with the
        // list.
        values.clear();
        currentSize.set(0);
        super.clear();
    }

    protected int getMaxSize() {
        return maxSize;
    }

    /**
     * Returns the {@code size} of memory which is allocated for cached data.
     * <br /><br />
     * <b>Note:</b> By comparing this size with maximum cache size (in {@link #getMaxSize()})
     * newly added data should be cached or not.<br /><br />
     *
     * @return size of cached data in bytes
     */
    protected abstract int sizeOf(V data);

    /**
     * Removes the oldest value
     *
     * @return Removed value
     */
    protected abstract V evictOldest();
}
