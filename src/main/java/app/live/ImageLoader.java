/*
 * Puts one app-wide instance in front of the Universal-Image-Loader singleton. init translates the
 * app's ImageLoaderConfig into the engine's configuration once. After that, the display calls
 * convert each DisplayOptions to engine options and delegate, and the cache methods pass through
 * to the engine. The memory cache given at init is also kept here so callers can read it directly.
 */
package app.live;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's image loader: hands its config and display options to Universal-Image-Loader's engine.
 */
public class ImageLoader {

	/**
	 * Created eagerly, so getInstance never returns null and needs no locking.
	 */
	private static final ImageLoader instance = new ImageLoader();

	private final com.nostra13.universalimageloader.core.ImageLoader engine = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	/**
	 * Stays null until an init call actually configures the engine; later init calls return early
	 * and leave it as it is.
	 */
	private KeyedStore<String, Bitmap> memoryCache;

	public static ImageLoader getInstance() {
		return instance;
	}

	/** Only the first config takes effect, as in the engine. */
	public synchronized void init(ImageLoaderConfig config) {
		if (engine.isInited()) {
			return;
		}
		ImageLoaderConfiguration.Builder b = new ImageLoaderConfiguration.Builder(config.context)
				.memoryCacheExtraOptions(config.maxMemoryCacheWidth, config.maxMemoryCacheHeight)
				.discCacheExtraOptions(config.maxDiskCacheWidth, config.maxDiskCacheHeight, config.compressFormat, config.compressQuality, config.imageProcessor)
				.taskExecutor(config.taskExecutor).taskExecutorForCachedImages(config.taskExecutorForCachedImages)
				.tasksProcessingOrder(config.tasksProcessingType)
				.memoryCache(config.memoryCache).discCache((DiscCacheAware) config.diskCache)
				.imageDownloader(config.downloader).imageDecoder(config.decoder)
				.defaultDisplayImageOptions(toEngineOptions(config.defaultDisplayOptions));
		// The engine builder offers only argument-free switches for these two settings, so they
		// are called conditionally rather than passed a boolean.
		if (!config.cacheMultipleSizes) {
			b.denyCacheImageMultipleSizesInMemory();
		}
		if (config.loggingEnabled) {
			b.writeDebugLogs();
		}
		// Stored just before engine.init so getMemoryCache returns the same object the engine was
		// configured with.
		memoryCache = config.memoryCache;
		engine.init(b.build());
	}

	public void displayImage(String uri, ImageView imageView, DisplayOptions options) {
		engine.displayImage(uri, imageView, toEngineOptions(options));
	}

	public void displayImage(String uri, ImageView imageView, DisplayOptions options, ImageLoadCallback callback) {
		engine.displayImage(uri, imageView, toEngineOptions(options), callback);
	}

	public KeyedStore<String, Bitmap> getMemoryCache() {
		return memoryCache;
	}

	public void clearMemoryCache() {
		engine.clearMemoryCache();
	}

	public void clearDiskCache() {
		engine.clearDiscCache();
	}

	/** Null stays null, so the engine uses the default options. considerExifParams has no counterpart. */
	private static DisplayImageOptions toEngineOptions(DisplayOptions o) {
		if (o == null) {
			return null;
		}
		return new DisplayImageOptions.Builder().showStubImage(o.stubImageResId).showImageForEmptyUri(o.emptyUriImageResId)
				.showImageOnFail(o.failImageResId).cacheInMemory(o.cacheInMemory).cacheOnDisc(o.cacheOnDisk)
				.imageScaleType(o.imageScaleType).decodingOptions(o.decodingOptions).delayBeforeLoading(o.delayBeforeLoading)
				.extraForDownloader(o.extraForDownloader).preProcessor(o.preProcessor).postProcessor(o.postProcessor)
				.displayer(o.displayer).handler(o.handler).build();
	}
}
