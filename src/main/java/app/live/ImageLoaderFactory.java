/*
 * Builds the pieces an image loader is assembled from: a worker pool, a file-name generator, disk
 * and memory caches, a downloader and bitmap displayers. Most methods construct a single
 * implementation, while the cache factories choose the implementation and location from their
 * arguments. The generator from createFileNameGenerator is meant to be passed into
 * createDiskCache, which hands it to whichever cache it builds.
 */
package app.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 图片加载工厂类
 */
public class ImageLoaderFactory{

	/**
	 * 创建执行器，用于处理异步任务
	 * @param threadPoolSize		线程池大小
	 * @param threadPriority		线程优先级
	 * @param type					任务处理类型
	 * @return	执行器
	 */
	public static Executor createExecutor(int threadPoolSize, int threadPriority, QueueProcessingType type) {
		// LIFO makes the newest queued task run first; any other type uses a LinkedBlockingQueue,
		// which here is unbounded and runs tasks in arrival order.
		BlockingQueue<Runnable> taskQueue =
				type == QueueProcessingType.LIFO ? new LifoBlockingQueue<Runnable>() : new LinkedBlockingQueue<Runnable>();
		// Core and maximum sizes are equal, so the pool is fixed at threadPoolSize threads and the
		// zero keep-alive has no effect.
		return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, taskQueue,
				createThreadFactory(threadPriority));
	}

	/**
	 * 创建文件名hash处理器
	 * @return	文件名hash处理器
	 */
	public static UrlTransformer createFileNameGenerator() {
		return new HashCodeHasher();
	}

	/**
	 * 创建磁盘缓存器
	 * @param context					上下文
	 * @param generator					文件名hash处理器
	 * @param maxCacheSize				缓存最大容量
	 * @param maxFileCount				缓存最大文件数
	 * @return	磁盘缓存器
	 */
	public static CacheStore createDiskCache(Context context, UrlTransformer generator, int maxCacheSize,
			int maxFileCount) {
		CacheStore diskCache;
		// A positive size limit takes precedence over a file-count limit; e.g. maxCacheSize 0 with
		// maxFileCount 100 picks the file-count cache, and when both are non-positive a
		// DefaultDiskCache in internal storage is used.
		if (maxCacheSize > 0) {
			File reserveCacheDir = CacheFiles.getExternalCacheDir(context);
			diskCache = new SizeLimitedDiskCache(reserveCacheDir, generator, maxCacheSize);
		} else if (maxFileCount > 0) {
			File reserveCacheDir = CacheFiles.getExternalCacheDir(context);
			diskCache = new SingleSlotFileCache(reserveCacheDir, generator, maxFileCount);
		} else {
			File cacheDir = CacheFiles.getInternalCacheDir(context);
			diskCache = new DefaultDiskCache(cacheDir, generator);
		}
		return diskCache;
	}

	/**
	 * 创建默认磁盘缓存器
	 * @param context			上下文
	 * @return	默认磁盘缓存器
	 */
	public static CacheStore createDefaultDiskCache(Context context) {
		File cacheDir = context.getCacheDir();
		File individualCacheDir = new File(cacheDir, "uil-images");
		// Uses a dedicated subdirectory when it exists or can be created, otherwise caches
		// directly in the app cache directory.
		if (individualCacheDir.exists() || individualCacheDir.mkdir()) {
			cacheDir = individualCacheDir;
		}
		// The limit passed is 2 * 1024 * 1024 = 2097152.
		return new SizeLimitedDiskCache(cacheDir, 2 * 1024 * 1024);
	}

	/**
	 * 创建内存缓存器
	 * @param memoryCacheSize		内存缓存大小
	 * @return	内存缓存器
	 */
	public static KeyedStore<String, Bitmap> createMemoryCache(int memoryCacheSize) {
		// Zero means auto-size to one eighth of the maximum heap, e.g. a 64 MB heap gives 8 MB;
		// any other value, including a negative one, passes through unchanged.
		if (memoryCacheSize == 0) {
			memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		}

		// API level 9 or above gets the reference-based cache, older platforms the plain bitmap
		// cache.
		return (Build.VERSION.SDK_INT >= 9) ? new ReferenceBitmapCache(memoryCacheSize)
				: new BitmapMemoryCache(memoryCacheSize);
	}

	/**
	 * 创建从网络或者本地下载图片的对象
	 * @param context			上下文
	 * @return	下载器
	 */
	public static ImageDownloader createDownloader(Context context) {
		return new ImageDownloader2(context);
	}

	/**
	 * 创建图片显示对象
	 */
	public static ImageDecoder createBitmapDisplayer(boolean isNeedRotate) {
		return new ExifImageDecoder(isNeedRotate);
	}

	/**
	 * 创建默认处理图片显示对象
	 */
	public static BitmapProcessor createDefaultDisplayer() {
		return new FadeInDisplayer();
	}

	/**
	 * 创建线程工厂类
	 * @param threadPriority		线程优先级
	 * @return 线程工厂类
	 */
	private static ThreadFactory createThreadFactory(int threadPriority) {
		return new NamedThreadFactory(threadPriority);
	}
	
}
