/*
 * Rebuilds a size-limited file cache's bookkeeping from its directory by totalling each file's
 * size through the cache's sizeOf and recording each file's last-modified time in the cache's map.
 */
package app.live;

import java.io.File;

class FileScanTask implements Runnable {
    final SizeLimitedFileCache cache;

    FileScanTask(SizeLimitedFileCache cache) {
        this.cache = cache;
    }

    // Sums up the sizes of the cached files and records their modification times.
    public void run() {
        File[] cachedFiles = this.cache.directory.listFiles();
        // listFiles returns null for a missing or unreadable directory, and then the current size
        // is left untouched.
        if (cachedFiles != null) {
            int totalSize = 0;
            File[] files = cachedFiles;
            int count = cachedFiles.length;
            for (int i = 0; i != count; i += 1) {
                File cachedFile = files[i];
                totalSize += this.cache.sizeOf(cachedFile);
                this.cache.lastModifiedMap.put(cachedFile, Long.valueOf(cachedFile.lastModified()));
            }
            // The total replaces any earlier size rather than adding to it.
            this.cache.currentSize.set(totalSize);
        }
    }
}
