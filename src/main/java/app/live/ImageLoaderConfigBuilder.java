/*
 * Gathers image loader settings through chained setters that return the same builder. build() then
 * creates every missing collaborator (executors, caches, downloader, decoder and default options)
 * from ImageLoaderFactory and passes the builder to the ImageLoaderConfig constructor. The fields
 * are package-private so that constructor can read them directly. build() writes the created
 * defaults back into the builder, so a second build() reuses them instead of making new ones.
 */
package app.live;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.concurrent.Executor;

/**
 * Collects settings for {@link ImageLoaderConfig}; build() fills what was not set from
 * {@link ImageLoaderFactory}.
 */
public final class ImageLoaderConfigBuilder {
	final Context context;
	int maxMemoryCacheWidth = 0;
	int maxMemoryCacheHeight = 0;
	int maxDiskCacheWidth = 0;
	int maxDiskCacheHeight = 0;
	Bitmap.CompressFormat compressFormat = null;
	int compressQuality = 0;
	ImageProcessor imageProcessor = null;
	Executor taskExecutor = null;
	Executor taskExecutorForCachedImages = null;
	/**
	 * Read only by build(), and only while an executor is still null.
	 */
	int threadPoolSize = 3;
	/**
	 * One step below normal priority: Thread.NORM_PRIORITY of 5 gives 4.
	 */
	int threadPriority = Thread.NORM_PRIORITY - 1;
	QueueProcessingType tasksProcessingType = QueueProcessingType.FIFO;
	CacheStore diskCache = null;
	KeyedStore<String, Bitmap> memoryCache = null;
	DisplayOptions defaultDisplayOptions = null;
	boolean loggingEnabled = false;
	ImageDownloader downloader = null;
	ImageDecoder decoder = null;
	boolean cacheMultipleSizes = true;
	boolean cacheMultipleSizesOnDisk = true;

	/**
	 * These private values feed only the factory calls in build(); when nothing sets them, zero is
	 * passed on as is.
	 */
	private int memoryCacheSize = 0;
	private int diskCacheSize = 0;
	private int diskCacheFileCount = 0;
	private UrlTransformer hasher = null;

	public ImageLoaderConfigBuilder(Context context) {
		// Keeps the application context rather than the one given, so an activity passed in is not
		// held by the config.
		this.context = context.getApplicationContext();
	}

	public ImageLoaderConfigBuilder threadPoolSize(int threadPoolSize) {
		this.threadPoolSize = threadPoolSize;
		return this;
	}

	/** The file count limit of the disk cache made when none is given. */
	public ImageLoaderConfigBuilder memoryCacheCount(int count) {
		this.diskCacheFileCount = count;
		return this;
	}

	public ImageLoaderConfigBuilder diskCache(CacheStore diskCache) {
		this.diskCache = diskCache;
		return this;
	}

	/** Names the files of the disk cache made when none is given. */
	public ImageLoaderConfigBuilder hasher(UrlTransformer hasher) {
		this.hasher = hasher;
		return this;
	}

	public ImageLoaderConfigBuilder imageDownloader(ImageDownloader downloader) {
		this.downloader = downloader;
		return this;
	}

	public ImageLoaderConfigBuilder defaultDisplayOptions(DisplayOptions options) {
		this.defaultDisplayOptions = options;
		return this;
	}

	public ImageLoaderConfig build() {
		if (taskExecutor == null) {
			taskExecutor = ImageLoaderFactory.createExecutor(threadPoolSize, threadPriority, tasksProcessingType);
		}
		if (taskExecutorForCachedImages == null) {
			taskExecutorForCachedImages = ImageLoaderFactory.createExecutor(threadPoolSize, threadPriority, tasksProcessingType);
		}
		if (diskCache == null) {
			// Used only when no disk cache was given, so a hasher or file count set alongside an
			// explicit diskCache has no effect.
			diskCache = ImageLoaderFactory.createDiskCache(context,
					hasher != null ? hasher : ImageLoaderFactory.createFileNameGenerator(), diskCacheSize, diskCacheFileCount);
		}
		if (memoryCache == null) {
			memoryCache = ImageLoaderFactory.createMemoryCache(memoryCacheSize);
		}
		if (downloader == null) {
			downloader = ImageLoaderFactory.createDownloader(context);
		}
		if (decoder == null) {
			decoder = ImageLoaderFactory.createBitmapDisplayer(loggingEnabled);
		}
		if (defaultDisplayOptions == null) {
			defaultDisplayOptions = DisplayOptions.createDefault();
		}
		return new ImageLoaderConfig(this);
	}
}
