/*
 * Holds image loader settings in final fields copied from an ImageLoaderConfigBuilder. Sizes,
 * compression, executors, thread settings, caches, default display options, logging, downloader
 * and decoder come straight from the builder. The network and content downloaders and the default
 * disk cache are derived in the constructor instead.
 */
package app.live;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.concurrent.Executor;

/**
 * Configuration values taken from an {@link ImageLoaderConfigBuilder}.
 */
public final class ImageLoaderConfig {

	final Context context;

	final int maxMemoryCacheWidth;
	final int maxMemoryCacheHeight;

	final int maxDiskCacheWidth;
	final int maxDiskCacheHeight;
	final Bitmap.CompressFormat compressFormat;
	final int compressQuality;

	final ImageProcessor imageProcessor;

	final Executor taskExecutor;
	final Executor taskExecutorForCachedImages;
	final int threadPoolSize;
	final int threadPriority;
	final QueueProcessingType tasksProcessingType;

	final CacheStore diskCache;
	final KeyedStore<String, Bitmap> memoryCache;
	final DisplayOptions defaultDisplayOptions;

	final boolean loggingEnabled;

	final ImageDownloader downloader;
	/**
	 * These two are built from downloader in the constructor, not read from the builder.
	 */
	final ImageDownloader networkDownloader;
	final ImageDownloader contentDownloader;
	final CacheStore defaultDiskCache;
	final ImageDecoder decoder;

	final boolean cacheMultipleSizes;
	final boolean cacheMultipleSizesOnDisk;

	/**
	 * Package-private, so instances come from the builder; the builder's values are taken as they
	 * are, with no defaults or checks.
	 */
	ImageLoaderConfig(final ImageLoaderConfigBuilder builder) {
		context = builder.context;

		maxMemoryCacheWidth = builder.maxMemoryCacheWidth;
		maxMemoryCacheHeight = builder.maxMemoryCacheHeight;

		maxDiskCacheWidth = builder.maxDiskCacheWidth;
		maxDiskCacheHeight = builder.maxDiskCacheHeight;
		compressFormat = builder.compressFormat;
		compressQuality = builder.compressQuality;

		imageProcessor = builder.imageProcessor;

		taskExecutor = builder.taskExecutor;
		taskExecutorForCachedImages = builder.taskExecutorForCachedImages;
		threadPoolSize = builder.threadPoolSize;
		threadPriority = builder.threadPriority;
		tasksProcessingType = builder.tasksProcessingType;

		diskCache = builder.diskCache;
		memoryCache = builder.memoryCache;
		defaultDisplayOptions = builder.defaultDisplayOptions;

		loggingEnabled = builder.loggingEnabled;

		downloader = builder.downloader;
		decoder = builder.decoder;

		cacheMultipleSizes = builder.cacheMultipleSizes;
		cacheMultipleSizesOnDisk = builder.cacheMultipleSizesOnDisk;

		// Both wrappers receive the same downloader instance, so network and content loads share
		// one underlying downloader.
		networkDownloader = new ConnectionDownloaderWrapper(downloader);
		contentDownloader = new ContentDownloaderWrapper(downloader);
		// Built from the context, separately from the builder's diskCache.
		defaultDiskCache = ImageLoaderFactory.createDefaultDiskCache(context);
	}
}
