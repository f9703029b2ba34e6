/*
 * Deletes least recently used files so the total size of saved files stays under maxSize.
 * currentSize holds the running total, and lastModifiedMap stores a time stamp per file. Both save
 * and get stamp the file with the current time, in the map and as its last-modified date, and
 * evictOne deletes the file with the smallest stamp. The constructor starts a thread running
 * FileScanTask. Sizes are in whatever units the subclass's sizeOf returns.
 */
package app.live;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 根据maxSize的限制删除旧的文件，直到限制的大小为止
 */
public abstract class SizeLimitedFileCache extends FileCache {

    private final int maxSize;

    final AtomicInteger currentSize;

    /**
     * The map is synchronized, but iterating its entry set still needs the map's own lock, which
     * is why evictOne holds it while scanning.
     */
    final Map<File, Long> lastModifiedMap = Collections.synchronizedMap(new HashMap<File, Long>());

    public SizeLimitedFileCache(File cacheDir, UrlTransformer transformer, int maxSize) {
        super(cacheDir, transformer);
        this.maxSize = maxSize;
        this.currentSize = new AtomicInteger();
        startTrimThread();
    }

    private void startTrimThread() {
        new Thread(new FileScanTask(this)).start();
    }

    protected abstract int sizeOf(File file);

    @Override
    public void save(final String key, final File file) {
        int fileSize = sizeOf(file);
        int curSize = currentSize.get();

        // Evicts until the new file fits. For example, with maxSize 100, a total of 90 and a
        // 20-unit file, it evicts until the total is 80 or less. When evictOne returns -1 the loop
        // stops and the file is still added.
        while (curSize + fileSize > maxSize) {
            int removedSize = evictOne();
            if (removedSize == -1) break;

            curSize = currentSize.addAndGet(-removedSize);
        }

        currentSize.addAndGet(fileSize);
        Long currentTime = System.currentTimeMillis();
        file.setLastModified(currentTime);
        lastModifiedMap.put(file, currentTime);
    }

    @Override
    public File get(String key) {
        File file = super.get(key);
        Long currentTime = System.currentTimeMillis();
        // Reading a file refreshes its stamp, so recently read files are evicted later than ones
        // only saved.
        file.setLastModified(currentTime);
        lastModifiedMap.put(file, currentTime);
        return file;
    }

    @Override
    public void clear() {
        // The total and the stamps are reset before the base class clears the files.
        lastModifiedMap.clear();
        currentSize.set(0);
        super.clear();
    }

    /**
     * evict old file
     *
     * @return removed size, -1 if nothing can be removed
     */
    private int evictOne() {
        // An empty map returns -1, which ends save's eviction loop.
        if (lastModifiedMap.isEmpty()) return -1;

        File leastRecentlyUsed = null;
        Long minValue = null;
        Set<Map.Entry<File, Long>> entries = lastModifiedMap.entrySet();
        synchronized (lastModifiedMap) {
            for (Map.Entry<File, Long> entry : entries) {
                if (leastRecentlyUsed == null) {
                    leastRecentlyUsed = entry.getKey();
                    minValue = entry.getValue();
                } else {
                    Long lastValueUsed = entry.getValue();
                    if (lastValueUsed < minValue) {
                        minValue = lastValueUsed;
                        leastRecentlyUsed = entry.getKey();
                    }
                }
            }

        }

        int removedSize = 0;
        if (leastRecentlyUsed == null) {
            return removedSize;
        }

        // A file that no longer exists is only dropped from the map and reports 0, since it takes
        // no space.
        if (leastRecentlyUsed.exists()) {
            removedSize = sizeOf(leastRecentlyUsed);
            if (leastRecentlyUsed.delete()) {
                lastModifiedMap.remove(leastRecentlyUsed);
            }
        } else {
            lastModifiedMap.remove(leastRecentlyUsed);
        }
        return removedSize;
    }

}
