package app.live;

import java.io.File;

/**
 * 文件缓存
 */
public class SizeLimitedDiskCache extends SizeLimitedFileCache {

    /**
     * @param cacheDir
     *            缓存的的文件目录，所有文件保存在文件目录
     * @param maxCacheSize
     *            最大的大小，单位字节 bytes
     */
    public SizeLimitedDiskCache(File cacheDir, int maxCacheSize) {
        this(cacheDir, ImageLoaderFactory.createFileNameGenerator(), maxCacheSize);
    }

    /**
     * @param cacheDir
     *            缓存的的文件目录，所有文件保存在文件目录
     * @param fileNameGenerator
     *            文件名生成器
     * @param maxCacheSize
     *            最大的大小，单位字节 bytes
     */
    public SizeLimitedDiskCache(File cacheDir, UrlTransformer fileNameGenerator, int maxCacheSize) {
        super(cacheDir, fileNameGenerator, maxCacheSize);
        // Check if set min cache size
        if (maxCacheSize < 1024 * 1024 * 2) {
            // Threshold is 2 MB, 2 * 1024 * 1024 = 2097152 bytes; a smaller size only logs a
            // warning and is still used.
            Logger.warn("You set too small disc cache size (less than %1$d Mb)", 2);
        }
    }

    @Override
    protected int sizeOf(File file) {
        // File length is cast to int, so a file above Integer.MAX_VALUE bytes would wrap to a
        // wrong size.
        return (int) file.length();
    }
}
